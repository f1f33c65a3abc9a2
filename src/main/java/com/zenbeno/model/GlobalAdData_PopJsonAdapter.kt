/*
 * Reads and writes GlobalAdData.Pop as a JSON object of five optional strings plus an optional
 * integer sort. A shared String adapter handles app, img, title, url and url2, while a boxed Int
 * adapter handles sort. fromJson scans the keys once and keeps the last value seen for a repeated
 * key. It then passes the six values to Pop in constructor order. toJson writes them back in the
 * same order as options.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class GlobalAdData_PopJsonAdapter(moshi: Moshi) :
    JsonAdapter<GlobalAdData.Pop>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "app",
        "img",
        "title",
        "url",
        "sort",
        "url2"
    )

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "app")

    /**
     * This adapter uses the boxed Integer type, so {"sort":null} or a missing sort gives null; a
     * primitive int adapter would reject the null.
     */
    private val nullableIntAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "sort")

    override fun toString(): String {    
        return "GeneratedJsonAdapter(GlobalAdData.Pop)"    
    }

    override fun fromJson(reader: JsonReader): GlobalAdData.Pop {
        reader.beginObject()

        var app: String? = null
        var img: String? = null
        var title: String? = null
        var url: String? = null
        var sort: Int? = null
        var url2: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> app = nullableStringAdapter.fromJson(reader)
                1 -> img = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
                // Index 4 is sort because it is fifth in options; a value such as 2.5 or "abc"
                // fails inside the int adapter rather than being skipped.
                4 -> sort = nullableIntAdapter.fromJson(reader)
                5 -> url2 = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return GlobalAdData.Pop(
            app, img, title, url, sort, url2
        )
    }

    override fun toJson(writer: JsonWriter, value: GlobalAdData.Pop?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("app")
        nullableStringAdapter.toJson(writer, value.app)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value.img)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, value.sort)
        writer.name("url2")
        nullableStringAdapter.toJson(writer, value.url2)
        writer.endObject()
    }
}
