/*
 * Converts HomeData.PostX to and from a JSON object with id, games, postContent, tags and tag_ids.
 * Scalar values go through nullable Int and String adapters, while the three arrays use list
 * adapters built for GameX, String and Tag elements, each decoding its elements through Moshi.
 * fromJson collects values into locals and builds the model after the object ends. toJson writes
 * the five keys in the options order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeData_PostXJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeData.PostX>() {
    /**
     * The key names mix styles, with postContent in camel case and tag_ids with an underscore.
     * These literals must match the JSON exactly, and index 4 in fromJson stands for tag_ids.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "games", "postContent",
        "tags", "tag_ids")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableListOfGameXAdapter: JsonAdapter<List<HomeData.GameX>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HomeData.GameX::class.java),
            emptySet(), "games")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "postContent")

    /**
     * tags holds plain strings, while tag_ids below holds HomeData.Tag objects, so the two keys
     * need different list adapters.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    private val nullableListOfTagAdapter: JsonAdapter<List<HomeData.Tag>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HomeData.Tag::class.java),
            emptySet(), "tag_ids")

    override fun fromJson(reader: JsonReader): HomeData.PostX {
        var id: Int? = null
        var games: List<HomeData.GameX>? = null
        var postContent: String? = null
        var tags: List<String>? = null
        // The local is named tagIds but the model parameter is tag_ids; the constructor call below
        // maps one to the other by name.
        var tagIds: List<HomeData.Tag>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                // The elements of games are decoded as HomeData.GameX, so the adapter Moshi has
                // for that type reads each array entry.
                1 -> games = nullableListOfGameXAdapter.fromJson(reader)
                2 -> postContent = nullableStringAdapter.fromJson(reader)
                3 -> tags = nullableListOfStringAdapter.fromJson(reader)
                4 -> tagIds = nullableListOfTagAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeData.PostX(
                id = id,
                games = games,
                postContent = postContent,
                tags = tags,
                tag_ids = tagIds
                )
    }

    override fun toJson(writer: JsonWriter, `value`: HomeData.PostX?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, `value`.id)
        writer.name("games")
        nullableListOfGameXAdapter.toJson(writer, `value`.games)
        writer.name("postContent")
        nullableStringAdapter.toJson(writer, `value`.postContent)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, `value`.tags)
        writer.name("tag_ids")
        nullableListOfTagAdapter.toJson(writer, `value`.tag_ids)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("HomeData.PostX").append(')')
        }
}
