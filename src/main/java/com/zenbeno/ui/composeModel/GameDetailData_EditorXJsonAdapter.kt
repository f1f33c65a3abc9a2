/*
 * Maps the poster record nested in GameDetailData.App between JSON and GameDetailData.EditorX. The
 * seven keys avg, content, discript, games, icon, id and name are read in any order. Unknown keys
 * are skipped, and absent ones reach the constructor as null. One Double, one String and one Int
 * adapter from Moshi serve all seven fields, and writing emits every name in options order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GameDetailData_EditorXJsonAdapter(moshi: Moshi) : JsonAdapter<GameDetailData.EditorX>() {
    /**
     * The index order here drives the when branches: avg 0, content 1, discript 2, games 3, icon
     * 4, id 5, name 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avg", "content", "discript", "games", "icon", "id",
          "name")

    private val doubleAdapter: JsonAdapter<Double?> =
          moshi.adapter(Double::class.javaObjectType, setOf(), "avg")

    /**
     * Shared by content, discript, icon and name, although the name passed to Moshi is only
     * content, the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, setOf(), "content")

    private val integerAdapter: JsonAdapter<Int?> =
          moshi.adapter(Int::class.javaObjectType, setOf(), "games")

    override fun fromJson(reader: JsonReader): GameDetailData.EditorX {
        var avg: Double? = null
        var content: String? = null
        var discript: String? = null
        var games: Int? = null
        var icon: String? = null
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"id": 3, "extra": true}, id takes 3 through branch 5, extra hits -1 and is
            // skipped, and the other six fields stay null.
            when (reader.selectName(options)) {
                0 -> {
                    avg = doubleAdapter.fromJson(reader)
                }
                1 -> {
                    content = stringAdapter.fromJson(reader)
                }
                2 -> {
                    discript = stringAdapter.fromJson(reader)
                }
                3 -> {
                    games = integerAdapter.fromJson(reader)
                }
                4 -> {
                    icon = stringAdapter.fromJson(reader)
                }
                5 -> {
                    id = integerAdapter.fromJson(reader)
                }
                6 -> {
                    name = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameDetailData.EditorX(avg, content, discript, games, icon, id, name)
    }

    override fun toJson(writer: JsonWriter, value: GameDetailData.EditorX?) {
        // Null is refused before any output, so nothing partial is written.
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avg")
        doubleAdapter.toJson(writer, value.avg)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("discript")
        stringAdapter.toJson(writer, value.discript)
        writer.name("games")
        integerAdapter.toJson(writer, value.games)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GameDetailData.EditorX)"
    }
}
