/*
 * Reads a JSON object whose adr, ios and pc keys each hold a nested object into
 * GameDetailData.Path, handing every nested object to one PathX adapter, and writes the three keys
 * back in that order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GameDetailData_PathJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameDetailData.Path>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adr", "ios", "pc")

    /**
     * One adapter instance serves all three keys; the "adr" argument does not tie it to that key.
     */
    private val pathXAdapter: JsonAdapter<GameDetailData.PathX?> =
            moshi.adapter(GameDetailData.PathX::class.java, emptySet(), "adr")

    override fun fromJson(reader: JsonReader): GameDetailData.Path {
        var adr: GameDetailData.PathX? = null
        var ios: GameDetailData.PathX? = null
        var pc: GameDetailData.PathX? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the input, such as pc when only adr and ios are sent, leaves that
            // field null.
            when (reader.selectName(options)) {
                0 -> adr = pathXAdapter.fromJson(reader)
                1 -> ios = pathXAdapter.fromJson(reader)
                2 -> pc = pathXAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameDetailData.Path(
            adr,
            ios,
            pc
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameDetailData.Path?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adr")
        // Each nested object is written by the PathX adapter; whether a null field appears as a
        // JSON null or is omitted follows the writer's serializeNulls setting.
        pathXAdapter.toJson(writer, value_.adr)
        writer.name("ios")
        pathXAdapter.toJson(writer, value_.ios)
        writer.name("pc")
        pathXAdapter.toJson(writer, value_.pc)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameDetailData.Path)"
}
