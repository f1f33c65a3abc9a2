/*
 * Converts a JSON object with required, non-null "url" and "title" strings to an
 * AdultOverviewData.MainVisual and back. Reading records each known name and skips the rest, then
 * throws if either key never appeared. Writing emits both names in the fixed order url, then
 * title.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdultOverviewData_MainVisualJsonAdapter(moshi: Moshi) : JsonAdapter<AdultOverviewData.MainVisual>() {

    override fun fromJson(reader: JsonReader): AdultOverviewData.MainVisual {
        reader.beginObject()
        var url: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here and names the property, while a missing key fails
                // only after endObject.
                0 -> url = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("url", "url", reader)
                1 -> title = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"t"} gets through the loop without error but throws missingProperty
        // for "url" here.
        return AdultOverviewData.MainVisual(url ?: throw Util.missingProperty("url", "url", reader),
            title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdultOverviewData.MainVisual?) {
        var value1 = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value1.url)
        writer.name("title")
        stringAdapter.toJson(writer, value1.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdultOverviewData.MainVisual)"

    private val options: JsonReader.Options = JsonReader.Options.of("url", "title")
    /**
     * Shared by both properties; "url" is only the field name Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
}
