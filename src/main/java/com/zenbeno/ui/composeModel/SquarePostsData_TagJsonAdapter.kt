/*
 * Converts SquarePostsData.Tag to and from a JSON object with an integer id and a string name,
 * skipping any other keys on read.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SquarePostsData_TagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SquarePostsData.Tag>() {
    /**
     * Index 0 is id and index 1 is name, matching the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): SquarePostsData.Tag {
        // The locals are declared name first but assigned by key, so their order does not affect
        // the result. Either key may be missing, in which case it stays null.
        var name: String? = null
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SquarePostsData.Tag(
                id = id,
                name = name
                )
    }

    /**
     * Writes id, then name. Like the other adapters, it rejects a null Tag and leaves null
     * handling to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SquarePostsData.Tag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SquarePostsData.Tag)"
}
