/*
 * Converts a TagResultData.Url to and from a JSON object holding android, ios and pc strings, all
 * through one shared String adapter. Reading skips unknown keys and leaves missing ones null,
 * while writing always emits all three keys in that order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TagResultData_UrlJsonAdapter(moshi: Moshi) :JsonAdapter<TagResultData.Url>(){
    /**
     * Indices 0, 1 and 2 map to android, ios and pc in the when below, so reordering these names
     * would swap the platforms.
     */
    private val options = JsonReader.Options.of("android", "ios", "pc")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "android")

    override fun fromJson(reader: JsonReader): TagResultData.Url {
        var android: String? = null
        var ios: String? = null
        var pc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> android = stringAdapter.fromJson(reader)
                1 -> ios = stringAdapter.fromJson(reader)
                2 -> pc = stringAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        // An empty object {} still yields a Url, with all three values null.
        return TagResultData.Url(android, ios, pc)
    }

    override fun toJson(writer: JsonWriter, value_: TagResultData.Url?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value_.android)

        writer.name("ios")
        stringAdapter.toJson(writer, value_.ios)

        writer.name("pc")
        stringAdapter.toJson(writer, value_.pc)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TagResultData.Url)"
    }
}
