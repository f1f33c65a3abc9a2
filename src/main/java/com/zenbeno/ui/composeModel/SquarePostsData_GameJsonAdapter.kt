/*
 * Converts SquarePostsData.Game to and from a JSON object with the keys id, imgs and title,
 * passing each value to an adapter for that field that Moshi supplies once, when this adapter is
 * built. fromJson makes a single pass over the object, fills nullable locals, and builds the Game
 * when the object ends. toJson writes the three keys in a fixed order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SquarePostsData_GameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SquarePostsData.Game>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * branches in fromJson; reordering one without the other puts values into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "imgs", "title")

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer type, so the adapter's type can
     * be Int? rather than a primitive.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val imgsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "imgs")

    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): SquarePostsData.Game {
        // A key missing from the input leaves its field null; if a key appears twice, the value
        // read last wins.
        var id: Int? = null
        var imgs: List<String>? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> imgs = imgsAdapter.fromJson(reader)
                2 -> title = titleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards an entire nested object or array, so an unknown key of
                    // any shape leaves the reader on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SquarePostsData.Game(
                id = id,
                imgs = imgs,
                title = title
                )
    }

    override fun toJson(writer: JsonWriter, value_: SquarePostsData.Game?) {
        if (value_ == null) {
            // Only non-null values are accepted here; the nullSafe() wrapper named in the message
            // deals with null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("imgs")
        imgsAdapter.toJson(writer, value_.imgs)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SquarePostsData.Game)"
}
