/*
 * Converts HomeData.Game to and from a JSON object keyed icon, id and name. fromJson reads values
 * into locals through nullable String and Int adapters, then builds the model from them; toJson
 * writes the three keys in that same fixed order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeData_GameJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeData.Game>() {
    /**
     * The indexes returned by selectName follow this order: icon is 0, id is 1 and name is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "id", "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "icon")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): HomeData.Game {
        // The locals start null, so a missing key, or one sent as JSON null, leaves that property
        // null; a key seen twice keeps its later value.
        var icon: String? = null
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableIntAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects and arrays, so
                    // the next pass of the loop begins at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeData.Game(
                icon = icon,
                id = id,
                name = name
                )
    }

    override fun toJson(writer: JsonWriter, `value`: HomeData.Game?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, `value`.icon)
        writer.name("id")
        nullableIntAdapter.toJson(writer, `value`.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, `value`.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("HomeData.Game").append(')')
        }
}
