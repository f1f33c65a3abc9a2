/*
 * Converts Game to and from a JSON object holding id and name, using Moshi. Reading walks the
 * object once, keeps the last value seen for each known key and skips everything else. It then
 * passes name and id to Game by parameter name, so their order in the call does not matter.
 * Writing emits id, then name.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeModel.ThemePageData.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThemePageData_GameJsonAdapter(moshi: Moshi) : JsonAdapter<Game>() {

    /**
     * Index 0 is id and index 1 is name; the when branches below depend on this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    val idAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")
    val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader) = reader.run {
        var id: Int? = null
        var name: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> id = idAdapter.fromJson(this)
                1 -> name = nameAdapter.fromJson(this)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        Game(name = name, id = id)
    }

    override fun toJson(writer: JsonWriter, value: Game?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ThemePageData.Game)".toString()
}
