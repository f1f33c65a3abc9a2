/*
 * Converts between JSON objects and SquarePostsData.Editor values. fromJson matches each key
 * against a seven-name table and routes the value to a shared Int, String or Double adapter.
 * toJson emits the same seven keys in the same alphabetical order. The three delegates come from
 * the Moshi instance once, when the adapter is constructed, and both directions use them.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SquarePostsData_EditorJsonAdapter(moshi: Moshi) :
        JsonAdapter<SquarePostsData.Editor>() {
    /**
     * The list order defines the when indices in fromJson, from gameCount at 0 to score at 6, so
     * both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameCount",
            "icon", "id", "introduce", "name", "postCount", "score")

    /**
     * This adapter is reused for gameCount, id and postCount. Moshi's boxed Integer adapter maps a
     * JSON null to null and throws on a fractional number.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "gameCount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "icon")

    /**
     * Only score uses this adapter, and JSON null comes back as null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "score")

    override fun fromJson(reader: JsonReader): SquarePostsData.Editor {
        // Each local defaults to null, so absent keys, or an empty object, give an Editor with
        // null properties.
        var gameCount: Int? = null
        var icon: String? = null
        var id: Int? = null
        var introduce: String? = null
        var name: String? = null
        var postCount: Int? = null
        var score: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 result leaves the unknown name unconsumed, so skipName must run before
            // skipValue. A key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> gameCount = integerAdapter.fromJson(reader)
                1 -> icon = stringAdapter.fromJson(reader)
                2 -> id = integerAdapter.fromJson(reader)
                3 -> introduce = stringAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                5 -> postCount = integerAdapter.fromJson(reader)
                6 -> score = doubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SquarePostsData.Editor(
                gameCount = gameCount,
                icon = icon,
                id = id,
                introduce = introduce,
                name = name,
                postCount = postCount,
                score = score
        )
    }

    override fun toJson(writer: JsonWriter, value: SquarePostsData.Editor?) {
        // A null Editor is rejected instead of being written as JSON null, and nullSafe() is the
        // way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even for null values; Moshi's writer omits such pairs unless
        // serializeNulls is set.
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

    /**
     * 44 is the exact length of the text: 21 for "GeneratedJsonAdapter(", 15 for
     * "SquarePostsData", 7 for ".Editor" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(SquarePostsData.Editor)")
    }
}
