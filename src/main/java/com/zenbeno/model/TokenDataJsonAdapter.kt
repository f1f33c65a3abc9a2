/*
 * Converts TokenData to and from a JSON object with Moshi. fromJson walks the object's keys,
 * matches each against options by index, keeps each value in a local variable, and builds
 * TokenData after the object closes. toJson writes the three fields in a fixed order. All three
 * fields are required and non-null, so a JSON null or an absent key throws instead of producing an
 * object.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TokenDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenData>() {

    /**
     * The indices 0, 1 and 2 here are the cases matched in fromJson, so reordering this list would
     * swap which field gets which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msg", "status", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msg")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "status")

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(TokenData)") }

    override fun fromJson(reader: JsonReader): TokenData {
        reader.beginObject()
        var msg: String? = null
        var status: Boolean? = null
        var token: String? = null
        while (reader.hasNext()) {
            // A result of -1 means the key is unknown, so its name and value are skipped. A
            // repeated known key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull here, which is kept apart from a
                // missing key that throws missingProperty after the loop.
                0 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
                1 -> status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                else -> {}
            }
        }
        reader.endObject()
        // Example: {"msg":"ok","status":true} has no token, so building the object throws
        // missingProperty for token.
        return TokenData(
            msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("status")
        booleanAdapter.toJson(writer, value.status)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
