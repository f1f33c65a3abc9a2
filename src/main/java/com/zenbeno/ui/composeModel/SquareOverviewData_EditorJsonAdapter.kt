/*
 * Converts between JSON objects and SquareOverviewData.Editor values for Moshi. fromJson walks the
 * object's keys and matches each one against a fixed name table. It hands the value to one of
 * three shared delegate adapters. toJson writes the same seven keys back in a fixed alphabetical
 * order. The delegates are fetched from the Moshi instance once, at construction, and both
 * directions reuse them.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SquareOverviewData_EditorJsonAdapter(moshi: Moshi) :
        JsonAdapter<SquareOverviewData.Editor>() {
    /**
     * The position of each name in this list is its branch number in fromJson's when; for example
     * "score" is index 6. Inserting or reordering names here means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gameCount",
            "icon", "id", "introduce", "name", "postCount", "score")

    /**
     * One Int adapter serves gameCount, id and postCount. Moshi's boxed Integer adapter reads a
     * JSON null as null and rejects a non-integral number such as 1.5.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "gameCount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "icon")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "score")

    override fun fromJson(reader: JsonReader): SquareOverviewData.Editor {
        // Every field starts as null, so a key absent from the JSON, or an empty object, leaves
        // that property null in the built Editor.
        var gameCount: Int? = null
        var icon: String? = null
        var id: Int? = null
        var introduce: String? = null
        var name: String? = null
        var postCount: Int? = null
        var score: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index, or -1 without consuming the name, which is why
            // the unknown branch must skip both the name and its value. A repeated key overwrites
            // the value read earlier.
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
        return SquareOverviewData.Editor(
                gameCount = gameCount,
                icon = icon,
                id = id,
                introduce = introduce,
                name = name,
                postCount = postCount,
                score = score
        )
    }

    override fun toJson(writer: JsonWriter, value: SquareOverviewData.Editor?) {
        // This adapter rejects a null Editor outright, so callers that may pass null need the
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written even when a value is null; Moshi's writer then drops that
        // name unless serializeNulls is enabled.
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
     * The capacity 47 is the exact length of the appended text: 21 for "GeneratedJsonAdapter(", 18
     * for the outer class name, 7 for ".Editor" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(SquareOverviewData.Editor)")
    }
}
