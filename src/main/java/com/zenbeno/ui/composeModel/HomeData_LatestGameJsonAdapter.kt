/*
 * Converts HomeData.LatestGame to and from a JSON object keyed desc, icon, id, name and
 * release_date. Values are read into locals through a shared nullable String adapter and a
 * nullable Int adapter, then passed by name to the model's constructor. toJson writes the five
 * keys back in the same order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeData_LatestGameJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeData.LatestGame>() {
    /**
     * The JSON key release_date maps to the releaseDate property, both through index 4 in fromJson
     * and through the literal name in toJson, so renaming the key means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "icon", "id", "name",
        "release_date")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "desc")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): HomeData.LatestGame {
        var id: Int? = null
        var desc: String? = null
        var icon: String? = null
        var name: String? = null
        var releaseDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> desc = nullableStringAdapter.fromJson(reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                // A non-integer id such as 1.5 makes the Int adapter throw instead of yielding
                // null.
                2 -> id = nullableIntAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> releaseDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeData.LatestGame(
            id = id,
            desc = desc,
            icon = icon,
            name = name,
            releaseDate = releaseDate
        )
    }

    override fun toJson(writer: JsonWriter, `value`: HomeData.LatestGame?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        nullableStringAdapter.toJson(writer, `value`.desc)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, `value`.icon)
        writer.name("id")
        nullableIntAdapter.toJson(writer, `value`.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, `value`.name)
        writer.name("release_date")
        // releaseDate is written as whatever string it holds; this adapter does no date parsing or
        // formatting.
        nullableStringAdapter.toJson(writer, `value`.releaseDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("HomeData.LatestGame").append(')')
        }
}
