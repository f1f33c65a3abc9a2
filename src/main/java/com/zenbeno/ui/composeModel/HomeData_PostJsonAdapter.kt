/*
 * Converts HomeData.Post to and from a JSON object holding two nested objects, editor and post.
 * Each one is delegated whole to the adapter Moshi resolves for HomeData.Editor or HomeData.PostX,
 * so this class only routes values and handles the enclosing braces.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeData_PostJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeData.Post>() {
    private val options: JsonReader.Options = JsonReader.Options.of("editor", "post")

    private val nullableEditorAdapter: JsonAdapter<HomeData.Editor?> =
            moshi.adapter(HomeData.Editor::class.java, emptySet(), "editor")

    /**
     * This adapter is resolved at construction, so Moshi must be able to supply a PostX adapter
     * when this adapter is created, not only when post appears in the input.
     */
    private val nullablePostXAdapter: JsonAdapter<HomeData.PostX?> =
            moshi.adapter(HomeData.PostX::class.java, emptySet(), "post")

    override fun fromJson(reader: JsonReader): HomeData.Post {
        var editor: HomeData.Editor? = null
        var post: HomeData.PostX? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> editor = nullableEditorAdapter.fromJson(reader)
                // The nested adapter consumes the full post object, so the loop resumes at the
                // next name of the outer object.
                1 -> post = nullablePostXAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeData.Post(
                editor = editor,
                post = post
                )
    }

    override fun toJson(writer: JsonWriter, `value`: HomeData.Post?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("editor")
        nullableEditorAdapter.toJson(writer, `value`.editor)
        writer.name("post")
        nullablePostXAdapter.toJson(writer, `value`.post)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("HomeData.Post").append(')')
        }
}
