/*
 * Maps one ad entry between JSON and GameDetailData.Ad. It reads the keys img, score, sort, title,
 * url and url2 in any order and writes them back in that fixed order. The four text fields share
 * one string adapter and the two numeric fields share one integer adapter, and both are fetched
 * from Moshi when the adapter is built.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GameDetailData_AdJsonAdapter(moshi: Moshi) : JsonAdapter<GameDetailData.Ad>() {
    private val options: JsonReader.Options = JsonReader.Options.of("img", "score", "sort", "title", "url", "url2")

    private val stringAdapter: JsonAdapter<String> =
          moshi.adapter(String::class.java, setOf(), "img")

    /**
     * This is looked up with the boxed Integer class so that score and sort can hold null. The
     * name passed is only the first of the two fields that share it.
     */
    private val integerAdapter: JsonAdapter<Int?> =
          moshi.adapter(Int::class.javaObjectType, setOf(), "score")

    override fun fromJson(reader: JsonReader): GameDetailData.Ad {
        var img: String? = null
        var score: Int? = null
        var sort: Int? = null
        var title: String? = null
        var url: String? = null
        var url2: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are positions in options. A repeated key overwrites the earlier
            // value, and a key that is not present leaves its field null.
            when (reader.selectName(options)) {
                0 -> {
                    img = stringAdapter.fromJson(reader)
                }
                1 -> {
                    score = integerAdapter.fromJson(reader)
                }
                2 -> {
                    sort = integerAdapter.fromJson(reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                }
                4 -> {
                    url = stringAdapter.fromJson(reader)
                }
                5 -> {
                    url2 = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameDetailData.Ad(img, score, sort, title, url, url2)
    }

    override fun toJson(writer: JsonWriter, value: GameDetailData.Ad?) {
        // Only a non-null Ad can be written, and the check comes before beginObject so nothing is
        // emitted for a rejected value.
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("score")
        integerAdapter.toJson(writer, value.score)
        writer.name("sort")
        integerAdapter.toJson(writer, value.sort)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("url2")
        stringAdapter.toJson(writer, value.url2)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GameDetailData.Ad)"
    }
}
