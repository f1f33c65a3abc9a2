/*
 * Converts the top-level SquarePostsData object. fromJson reads posts through a list adapter and
 * next through an Int adapter, skipping any other key. toJson writes both keys back, posts first.
 * The list adapter decodes each element with the adapter the Moshi instance resolves for
 * SquarePostsData.Post, so parsing each post's nested parts runs through that chain.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SquarePostsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SquarePostsData>() {
    /**
     * posts is index 0 and next is index 1 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("posts", "next")

    /**
     * This adapter is built over java.util.List<SquarePostsData.Post>. Moshi's collection adapter
     * yields a JSON null as null, which the nullable local in fromJson accepts.
     */
    private val postsAdapter: JsonAdapter<List<SquarePostsData.Post>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, SquarePostsData.Post::class.java),
            emptySet(),
            "posts"
        )

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "next")

    override fun fromJson(reader: JsonReader): SquarePostsData {
        // An object that has neither key produces SquarePostsData(posts = null, next = null).
        var posts: List<SquarePostsData.Post>? = null
        var next: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name comes back as -1 without being consumed, so it and its value must
            // both be skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> posts = postsAdapter.fromJson(reader)
                1 -> next = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SquarePostsData(
            posts = posts,
            next = next
        )
    }

    override fun toJson(writer: JsonWriter, value: SquarePostsData?) {
        // A null SquarePostsData is refused, so the caller must wrap this adapter with nullSafe()
        // to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null posts or next is dropped from the output unless the writer has serializeNulls
        // enabled.
        writer.beginObject()
        writer.name("posts")
        this.postsAdapter.toJson(writer, value.posts)
        writer.name("next")
        this.integerAdapter.toJson(writer, value.next)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SquarePostsData)"
    }
}
