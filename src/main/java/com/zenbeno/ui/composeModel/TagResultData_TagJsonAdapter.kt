/*
 * Converts a Tag to and from a JSON object with the two required keys id and name. Unlike the
 * other tag-result adapters, reading fails when either key is missing or yields null, so every Tag
 * built here has both values.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TagResultData_TagJsonAdapter(moshi: Moshi) :
    JsonAdapter<TagResultData.Tag>() {
    private val options = JsonReader.Options.of("id", "name")

    private val idAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): TagResultData.Tag {
        var id: Int? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result from the delegate throws through Util.unexpectedNull, whose error
                // names the key and the reader's path.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
            }
        }
        reader.endObject()
        // A key never seen during the loop is reported by Util.missingProperty. For {"name":"x"},
        // the id check throws before name is examined.
        return TagResultData.Tag(id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TagResultData.Tag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The Tag's tagId property is written under the key id, matching what fromJson reads.
        idAdapter.toJson(writer, value_.tagId)

        writer.name("name")
        nameAdapter.toJson(writer, value_.name)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TagResultData.Tag)"
    }
}
