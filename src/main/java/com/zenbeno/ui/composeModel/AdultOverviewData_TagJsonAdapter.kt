/*
 * Converts a JSON object with required "id" and "name" to an AdultOverviewData.Tag and back. On
 * reading, the JSON key "id" is passed positionally as the constructor's first argument. On
 * writing, "id" is taken from the tagId property, so the JSON name and the property name differ.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdultOverviewData_TagJsonAdapter(moshi: Moshi) : JsonAdapter<AdultOverviewData.Tag>() {

    override fun fromJson(reader: JsonReader): AdultOverviewData.Tag {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id fails here; intAdapter is built from Int::class.java, and its value
                // type is the non-null Int.
                0 -> id = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":3,"name":"x"} gives a Tag whose first argument is 3, while {"name":"x"}
        // throws missingProperty for "id".
        return AdultOverviewData.Tag(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader))
    }

    override fun toJson(writer: JsonWriter, value: AdultOverviewData.Tag?) {
        var value1 = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value1.tagId)
        writer.name("name")
        stringAdapter.toJson(writer, value1.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdultOverviewData.Tag)"

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
}
