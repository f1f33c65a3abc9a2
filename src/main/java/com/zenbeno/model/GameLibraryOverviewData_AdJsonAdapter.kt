/*
 * Reads and writes GameLibraryOverviewData.Ad as a JSON object with six keys, each mapped to a
 * constructor parameter of the same name. Three nullable adapters are fetched from Moshi once per
 * adapter instance: one for String, shared by all four string fields, one for boxed Double and one
 * for boxed Integer. fromJson fills local variables by option index, skips unknown names and then
 * calls the constructor; toJson writes all six keys in the same order as options.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

@OptIn(ExperimentalStdlibApi::class)
class GameLibraryOverviewData_AdJsonAdapter(moshi: Moshi):
    JsonAdapter<Any>() {

    /**
     * selectName returns the index in this list, 0 to 5, which the when branches in fromJson use;
     * reordering the names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("img", "score", "sort", "title", "url", "url2")

    /**
     * This single String adapter serves img, title, url and url2.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "img")

    /**
     * javaObjectType asks for the boxed Double adapter, which accepts JSON null, where the
     * primitive double adapter would not.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "score")

    /**
     * The boxed Integer adapter also accepts null; like Moshi's int reading, it rejects a number
     * with a fractional part such as 1.5.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sort")

    /**
     * The capacity 48 is the exact length: 21 characters for "GeneratedJsonAdapter(", 26 for
     * "GameLibraryOverviewData.Ad" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(").append("GameLibraryOverviewData.Ad").append(')') }


    override fun fromJson(reader: JsonReader): GameLibraryOverviewData.Ad? {
        var _reader: JsonReader = reader
        _reader.beginObject()
        // Every field starts as null, so a key absent from the JSON stays null, and a key that
        // appears twice keeps its last value.
        var img: String? = null
        var score: Double? = null
        var sort: Int? = null
        var title: String? = null
        var url: String? = null
        var url2: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -0x01 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                0x00 -> img = nullableStringAdapter.fromJson(_reader)
                0x01 -> score = nullableDoubleAdapter.fromJson(_reader)
                0x02 -> sort = nullableIntAdapter.fromJson(_reader)
                0x03 -> title = nullableStringAdapter.fromJson(_reader)
                0x04 -> url = nullableStringAdapter.fromJson(_reader)
                0x05 -> url2 = nullableStringAdapter.fromJson(_reader)
            }
        }
        _reader.endObject()
        return GameLibraryOverviewData.Ad(
            img = img,
            score = score,
            sort = sort,
            title = title,
            url = url,
            url2 = url2
        )
    }

    override fun toJson(writer: JsonWriter, value_: Any?) {
        var _writer: JsonWriter = writer
        // A null value throws instead of writing JSON null, and a non-null value of another type
        // fails the cast.
        val _value: GameLibraryOverviewData.Ad = if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            value_ as GameLibraryOverviewData.Ad
        }
        // All six names are written on every call, null values included, in the same order as
        // options.
        _writer.beginObject()
        _writer.name("img")
        nullableStringAdapter.toJson(_writer, _value.img)
        _writer.name("score")
        nullableDoubleAdapter.toJson(_writer, _value.score)
        _writer.name("sort")
        nullableIntAdapter.toJson(_writer, _value.sort)
        _writer.name("title")
        nullableStringAdapter.toJson(_writer, _value.title)
        _writer.name("url")
        nullableStringAdapter.toJson(_writer, _value.url)
        _writer.name("url2")
        nullableStringAdapter.toJson(_writer, _value.url2)
        _writer.endObject()
    }
}
