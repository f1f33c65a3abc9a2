/*
 * Converts one game entry of the library JSON to GameLibraryGameData.Game and back. Nine keys map
 * to nine constructor arguments through the options indices; strings and integers share adapters,
 * while the platforms list, the score and img each have their own. img alone is looked up with the
 * SafeString qualifier, so whatever adapter the Moshi instance registers for that annotation
 * handles it in both directions.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeApi.MoshiAdapter.SafeString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GameLibraryGameData_GameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameLibraryGameData.Game>() {
    /**
     * Indices run from 0 for desc to 8 for updated_at; the JSON key keeps its underscore while the
     * local variable is updatedAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "downloads", "icon",
            "id", "img", "name", "platforms", "score", "updated_at")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "desc")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "downloads")

    // "img" is read through the @SafeString qualified adapter
    private val imgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(SafeString()), "img")

    private val platformsAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "platforms")

    /**
     * This is the boxed Double adapter, so an integer such as 4 in the input reads as 4.0.
     */
    private val scoreAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "score")

    override fun fromJson(reader: JsonReader): GameLibraryGameData.Game {
        var desc: String? = null
        var downloads: Int? = null
        var icon: String? = null
        var id: Int? = null
        var img: String? = null
        var name: String? = null
        var platforms: List<String?>? = null
        var score: Double? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"id":7,"platforms":["pc","ios"],"rank":3} yields 3, then 6, then -1 for
            // rank; every other field stays null.
            when (reader.selectName(options)) {
                0 -> desc = stringAdapter.fromJson(reader)
                1 -> downloads = integerAdapter.fromJson(reader)
                2 -> icon = stringAdapter.fromJson(reader)
                3 -> id = integerAdapter.fromJson(reader)
                // img uses imgAdapter, not stringAdapter; reading it with stringAdapter would
                // bypass the SafeString adapter.
                4 -> img = imgAdapter.fromJson(reader)
                5 -> name = stringAdapter.fromJson(reader)
                6 -> platforms = platformsAdapter.fromJson(reader)
                7 -> score = scoreAdapter.fromJson(reader)
                8 -> updatedAt = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key such as rank is dropped, so it is absent when the object is
                    // written back.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments follow the constructor order, which here matches the options order, so each
        // index lines up with its argument position.
        return GameLibraryGameData.Game(
            desc,
            downloads,
            icon,
            id,
            img,
            name,
            platforms,
            score,
            updatedAt
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameLibraryGameData.Game?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("downloads")
        integerAdapter.toJson(writer, value_.downloads)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("img")
        imgAdapter.toJson(writer, value_.img)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("platforms")
        platformsAdapter.toJson(writer, value_.platforms)
        writer.name("score")
        scoreAdapter.toJson(writer, value_.score)
        // Written under the underscored key so that fromJson reads it back.
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updated_at)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameLibraryGameData.Game)"
}
