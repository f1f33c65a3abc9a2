/*
 * Maps SquarePostsData.PostX to and from a JSON object with five keys: id, games, postContent,
 * tags and tag_ids. The games and tag_ids arrays are decoded one element at a time through list
 * adapters that Moshi builds from parameterized List types, so each element goes through Moshi's
 * adapter for Game or Tag. fromJson gathers values into nullable locals and constructs PostX once
 * the object closes. toJson writes the keys back in the same fixed order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SquarePostsData_PostXJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SquarePostsData.PostX>() {
    /**
     * Each name's index is what selectName returns. The JSON key tag_ids is read into the tagIds
     * property, so renaming the key here without also changing it in toJson breaks round-tripping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "games", "postContent", "tags",
            "tag_ids")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Types.newParameterizedType keeps the element type that List::class.java alone would lose to
     * erasure, which lets Moshi choose the Game adapter for each array entry.
     */
    private val gamesAdapter: JsonAdapter<List<SquarePostsData.Game>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, SquarePostsData.Game::class.java), emptySet(),
            "games")

    private val postContentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "postContent")

    private val tagsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "tags")

    private val tagIdsAdapter: JsonAdapter<List<SquarePostsData.Tag>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, SquarePostsData.Tag::class.java), emptySet(),
            "tag_ids")

    override fun fromJson(reader: JsonReader): SquarePostsData.PostX {
        var id: Int? = null
        var games: List<SquarePostsData.Game>? = null
        var postContent: String? = null
        var tags: List<String>? = null
        var tagIds: List<SquarePostsData.Tag>? = null
        reader.beginObject()
        // Keys may arrive in any order and each is matched by its index. Missing keys stay null,
        // and a repeated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> games = gamesAdapter.fromJson(reader)
                2 -> postContent = postContentAdapter.fromJson(reader)
                3 -> tags = tagsAdapter.fromJson(reader)
                4 -> tagIds = tagIdsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unrecognised array or object is skipped whole, so the reader is never
                    // left partway through a structure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SquarePostsData.PostX(
                id = id,
                games = games,
                postContent = postContent,
                tags = tags,
                tagIds = tagIds
                )
    }

    override fun toJson(writer: JsonWriter, value_: SquarePostsData.PostX?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("games")
        gamesAdapter.toJson(writer, value_.games)
        writer.name("postContent")
        postContentAdapter.toJson(writer, value_.postContent)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        // The snake_case key is written so that fromJson can read the value back through option 4.
        writer.name("tag_ids")
        tagIdsAdapter.toJson(writer, value_.tagIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SquarePostsData.PostX)"
}
