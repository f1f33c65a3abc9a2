/*
 * Reads a JSON object into GameDetailData.Otherapp and writes it back with the same three keys;
 * fromJson collects each field in a local and builds the object only after the closing brace is
 * consumed.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GameDetailData_OtherappJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameDetailData.Otherapp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "id", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "icon")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, matching the nullable id.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    override fun fromJson(reader: JsonReader): GameDetailData.Otherapp {
        var id: Int? = null
        var icon: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = stringAdapter.fromJson(reader)
                // A non-integer number such as 4.5 under id makes the integer adapter throw rather
                // than truncate.
                1 -> id = integerAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped here, so they do not survive a read-then-write
                    // round trip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameDetailData.Otherapp(
            id,
            icon,
            name
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameDetailData.Otherapp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order regardless of the order they were read in.
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameDetailData.Otherapp)"
}
