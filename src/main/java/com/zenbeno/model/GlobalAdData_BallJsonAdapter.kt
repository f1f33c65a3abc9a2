/*
 * Maps one GlobalAdData.Ball to and from a JSON object with the string keys img, title, url and
 * url2. A single nullable String adapter serves all four keys, since they share a type. fromJson
 * fills whichever keys appear, skips unknown ones and builds the Ball after the object closes.
 * toJson writes all four keys in the same order.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class GlobalAdData_BallJsonAdapter(moshi: Moshi) :
    JsonAdapter<GlobalAdData.Ball>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "img",
        "title",
        "url",
        "url2"
    )

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "img")

    override fun toString(): String {    
        return "GeneratedJsonAdapter(GlobalAdData.Ball)"    
    }

    override fun fromJson(reader: JsonReader): GlobalAdData.Ball {
        reader.beginObject()

        var img: String? = null
        var title: String? = null
        var url: String? = null
        var url2: String? = null

        while (reader.hasNext()) {
            // The index from options picks the property; for example, "url" gives 2. Unknown keys
            // give -1 and are discarded together with their value, including any nested object.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> img = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> url = nullableStringAdapter.fromJson(reader)
                3 -> url2 = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return GlobalAdData.Ball(
            img, title, url, url2
        )
    }

    /**
     * Null fields are passed to the adapter as null, so whether a key appears in the output
     * follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: GlobalAdData.Ball?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("img")
        nullableStringAdapter.toJson(writer, value.img)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("url2")
        nullableStringAdapter.toJson(writer, value.url2)
        writer.endObject()
    }
}
