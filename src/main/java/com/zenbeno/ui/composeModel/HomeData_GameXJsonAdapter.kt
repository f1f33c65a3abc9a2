/*
 * Converts HomeData.GameX to and from a JSON object with an Int id, an imgs array of strings and a
 * title string. fromJson reads names in any order, routing each value through one of three
 * nullable adapters held as fields, and builds the model once the object ends. toJson writes id,
 * imgs and title in that order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeData_GameXJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeData.GameX>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "imgs", "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * Reads imgs as a JSON array of strings; the parameterized type carries the element type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "imgs")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): HomeData.GameX {
        var id: Int? = null
        var imgs: List<String>? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names are matched exactly; for example, "Id" or "IMGS" gets -1 and is skipped, which
            // leaves the field null.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> imgs = nullableListOfStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so the reader is left positioned after this object
        // for the caller, such as an enclosing list adapter.
        reader.endObject()
        return HomeData.GameX(
                id = id,
                imgs = imgs,
                title = title
                )
    }

    override fun toJson(writer: JsonWriter, `value`: HomeData.GameX?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, `value`.id)
        writer.name("imgs")
        nullableListOfStringAdapter.toJson(writer, `value`.imgs)
        writer.name("title")
        nullableStringAdapter.toJson(writer, `value`.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("HomeData.GameX").append(')')
        }
}
