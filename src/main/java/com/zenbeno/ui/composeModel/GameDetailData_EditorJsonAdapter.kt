/*
 * Maps an editor record, the element type of cmtsposters in GameDetailData, between JSON and
 * GameDetailData.Editor. Seven keys are read in any order into nullable locals, unknown keys are
 * skipped, and the constructor receives null for any key that was absent. Three delegates from
 * Moshi are shared across fields: integer for gameCount, id and postCount, string for icon,
 * introduce and name, and double for score. Writing emits all seven names in options order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GameDetailData_EditorJsonAdapter(moshi: Moshi) : JsonAdapter<GameDetailData.Editor>() {
    /**
     * The branch numbers in fromJson are positions here, running from gameCount at 0 to score at
     * 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameCount", "icon", "id", "introduce", "name",
          "postCount", "score")

    /**
     * Uses the boxed Integer class so that gameCount, id and postCount can take null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
          moshi.adapter(Int::class.javaObjectType, setOf(), "gameCount")

    private val stringAdapter: JsonAdapter<String?> =
          moshi.adapter(String::class.java, setOf(), "icon")

    /**
     * A boxed Double keeps a fractional score such as 4.5 and allows null.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
          moshi.adapter(Double::class.javaObjectType, setOf(), "score")

    override fun fromJson(reader: JsonReader): GameDetailData.Editor {
        var gameCount: Int? = null
        var icon: String? = null
        var id: Int? = null
        var introduce: String? = null
        var name: String? = null
        var postCount: Int? = null
        var score: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, because each branch assigns rather than
            // merges.
            when (reader.selectName(options)) {
                0 -> {
                    gameCount = integerAdapter.fromJson(reader)
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader)
                }
                2 -> {
                    id = integerAdapter.fromJson(reader)
                }
                3 -> {
                    introduce = stringAdapter.fromJson(reader)
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                }
                5 -> {
                    postCount = integerAdapter.fromJson(reader)
                }
                6 -> {
                    score = doubleAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameDetailData.Editor(gameCount, icon, id, introduce, name, postCount, score)
    }

    override fun toJson(writer: JsonWriter, value: GameDetailData.Editor?) {
        // Writing a null Editor throws instead of emitting JSON null.
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gameCount")
        integerAdapter.toJson(writer, value.gameCount)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("introduce")
        stringAdapter.toJson(writer, value.introduce)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("postCount")
        integerAdapter.toJson(writer, value.postCount)
        writer.name("score")
        doubleAdapter.toJson(writer, value.score)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GameDetailData.Editor)"
    }
}
