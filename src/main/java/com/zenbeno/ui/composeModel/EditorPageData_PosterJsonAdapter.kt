/*
 * Converts EditorPageData.Poster to and from a JSON object with Moshi. The constructor resolves
 * one nullable Int, String and Double adapter from the given Moshi instance, and both directions
 * reuse them. toJson writes the seven keys in a fixed order. fromJson accepts the keys in any
 * order, skips keys it does not know, and builds a Poster with null for any key that is absent.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EditorPageData_PosterJsonAdapter(moshi: Moshi) : JsonAdapter<EditorPageData.Poster>() {
    /**
     * Each name's position here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    val options: JsonReader.Options
    /**
     * Used for gameCount, id and postCount.
     */
    val intAdapter: JsonAdapter<Int?>
    val stringAdapter: JsonAdapter<String?>
    /**
     * Used only for score.
     */
    val doubleAdapter: JsonAdapter<Double?>

    init {
        val options = JsonReader.Options.of(
            "gameCount",
            "icon",
            "id",
            "introduce",
            "name",
            "postCount",
            "score"
        )
        this.options = options
        val emptySet = emptySet<Annotation>()
        // The boxed Integer type matches the Int? fields.
        val adapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet, "gameCount")
        this.intAdapter = adapter
        val emptySet2 = emptySet<Annotation>()
        val adapter2 = moshi.adapter<String?>(String::class.java, emptySet2, "icon")
        this.stringAdapter = adapter2
        val emptySet3 = emptySet<Annotation>()
        val adapter3 = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet3, "score")
        this.doubleAdapter = adapter3
    }

    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(EditorPageData.Poster)") }
    }

    override fun toJson(writer: JsonWriter, value_: EditorPageData.Poster?) {
        // A null Poster is rejected here, so callers with nullable values must wrap this adapter
        // in nullSafe().
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key name is written in the same order, whatever the field values are.
        writer.beginObject()
        writer.name("gameCount")
        val gameCount = value_.gameCount
        val adapter = intAdapter
        adapter.toJson(writer, gameCount)
        writer.name("icon")
        val icon = value_.icon
        val adapter2 = stringAdapter
        adapter2.toJson(writer, icon)
        writer.name("id")
        val id = value_.id
        val adapter3 = intAdapter
        adapter3.toJson(writer, id)
        writer.name("introduce")
        val introduce = value_.introduce
        val adapter4 = stringAdapter
        adapter4.toJson(writer, introduce)
        writer.name("name")
        val name = value_.name
        val adapter5 = stringAdapter
        adapter5.toJson(writer, name)
        writer.name("postCount")
        val postCount = value_.postCount
        val adapter6 = intAdapter
        adapter6.toJson(writer, postCount)
        writer.name("score")
        val score = value_.score
        val adapter7 = doubleAdapter
        adapter7.toJson(writer, score)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): EditorPageData.Poster {
        var gameCount: Int?
        var icon: String?
        var id: Int?
        var introduce: String?
        var name: String?
        var postCount: Int?
        var score: Double?
        reader.beginObject()
        // These defaults make a missing key come out as null in the Poster rather than failing.
        gameCount = null
        icon = null
        id = null
        introduce = null
        name = null
        postCount = null
        score = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext() == true) {
            // For example, "id" gives 2 and an unlisted key such as "tags" gives -1.
            val selectName = reader.selectName(options)
            when (selectName) {
                -1 -> {
                    // Unknown key: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    gameCount = intAdapter.fromJson(reader)
                }

                1 -> {
                    icon = stringAdapter.fromJson(reader)
                }

                2 -> {
                    id = intAdapter.fromJson(reader)
                }

                3 -> {
                    introduce = stringAdapter.fromJson(reader)
                }

                4 -> {
                    name = stringAdapter.fromJson(reader)
                }

                5 -> {
                    postCount = intAdapter.fromJson(reader)
                }

                6 -> {
                    score = doubleAdapter.fromJson(reader)
                }

                else -> continue
            }
        }
        // All of the object's entries must be consumed by the loop before the object can be
        // closed.
        reader.endObject()
        // The arguments are positional, so their order must match the Poster constructor's
        // parameter order.
        return EditorPageData.Poster(gameCount, icon, id, introduce, name, postCount, score)
    }
}
