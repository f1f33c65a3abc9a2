/*
 * Maps the small object holding code and vip to GameDetailData.PathX and back, reading keys in any
 * order and writing them in options order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GameDetailData_PathXJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameDetailData.PathX>() {
    /**
     * Index 0 is code and 1 is vip; the when branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "vip")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "code")

    /**
     * Requested as the boxed Integer type so it matches the nullable vip field.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "vip")

    override fun fromJson(reader: JsonReader): GameDetailData.PathX {
        var code: String? = null
        var vip: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With {"vip":1,"code":"x"} the loop sees index 1 then 0, so input order does not
            // matter.
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> vip = integerAdapter.fromJson(reader)
                -1 -> {
                    // Skipping keeps the reader positioned on the next name for the following
                    // hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameDetailData.PathX(
            code,
            vip
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameDetailData.PathX?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("vip")
        integerAdapter.toJson(writer, value_.vip)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameDetailData.PathX)"
}
