/*
 * Reads and writes SquarePostsData.Post as a JSON object with an editor and a post, each a nested
 * object decoded by the adapter Moshi supplies for SquarePostsData.Editor or
 * SquarePostsData.PostX. Both adapters are fetched once, at construction, and reused on every
 * call.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SquarePostsData_PostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SquarePostsData.Post>() {
    private val options: JsonReader.Options = JsonReader.Options.of("editor", "post")

    private val editorAdapter: JsonAdapter<SquarePostsData.Editor?> = moshi.adapter(SquarePostsData.Editor::class.java,
            emptySet(), "editor")

    /**
     * The lookup runs in the constructor, so if Moshi cannot build an adapter for PostX, the error
     * appears when this adapter is created rather than on the first parse.
     */
    private val postAdapter: JsonAdapter<SquarePostsData.PostX?> = moshi.adapter(SquarePostsData.PostX::class.java,
            emptySet(), "post")

    override fun fromJson(reader: JsonReader): SquarePostsData.Post {
        var editor: SquarePostsData.Editor? = null
        var post: SquarePostsData.PostX? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the whole editor object and leaves the reader on the
                // next name.
                0 -> editor = editorAdapter.fromJson(reader)
                1 -> post = postAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SquarePostsData.Post(
                editor = editor,
                post = post
                )
    }

    /**
     * Editor is always written before post, whatever order the input had, and a null editor or
     * post is handed to the nested adapter rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: SquarePostsData.Post?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("editor")
        editorAdapter.toJson(writer, value_.editor)
        writer.name("post")
        postAdapter.toJson(writer, value_.post)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SquarePostsData.Post)"
}
