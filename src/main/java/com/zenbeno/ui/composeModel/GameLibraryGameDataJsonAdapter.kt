/*
 * Reads the game library JSON object into GameLibraryGameData and writes it back; the data array
 * goes whole to a list adapter built on Moshi's adapter for GameLibraryGameData.Game, while
 * gameCount and next share one integer adapter.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GameLibraryGameDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameLibraryGameData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "gameCount", "next")

    /**
     * The list type is built as List<Game>, so each array element is decoded by the adapter Moshi
     * holds for Game.
     */
    private val gameListAdapter: JsonAdapter<List<GameLibraryGameData.Game?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            GameLibraryGameData.Game::class.java), emptySet(), "data")

    /**
     * Named for gameCount but also used for next; the name plays no part in which key it reads.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "gameCount")

    override fun fromJson(reader: JsonReader): GameLibraryGameData {
        var data: List<GameLibraryGameData.Game?>? = null
        var gameCount: Int? = null
        var next: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = gameListAdapter.fromJson(reader)
                1 -> gameCount = integerAdapter.fromJson(reader)
                // Example: {"gameCount":40,"next":2} yields gameCount 40, next 2 and data null.
                2 -> next = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameLibraryGameData(
            data,
            gameCount,
            next
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameLibraryGameData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order, whatever order they were read in.
        writer.name("data")
        gameListAdapter.toJson(writer, value_.data)
        writer.name("gameCount")
        integerAdapter.toJson(writer, value_.gameCount)
        writer.name("next")
        integerAdapter.toJson(writer, value_.next)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameLibraryGameData)"
}
