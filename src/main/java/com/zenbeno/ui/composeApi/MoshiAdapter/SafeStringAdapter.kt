package com.zenbeno.ui.composeApi.MoshiAdapter

import com.squareup.moshi.JsonReader
import y9.e_2
import y9.m_2
import y9.n_2

class SafeStringAdapter {
    @SafeString
    @e_2
    fun fromJson(reader: JsonReader): String? {
        return when (reader.peek()) {
            // Numbers are returned as their text, so 12 becomes "12".
            JsonReader.Token.STRING, JsonReader.Token.NUMBER -> reader.nextString()
            else -> {
                // Objects, arrays, booleans and null all end up as null without failing the parse.
                reader.skipValue() // 不是字符串或数字就跳过
                null
            }
        }
    }

    @n_2
    fun toJson(writer: m_2, @SafeString value: String?) {
        writer.n(value)
    }
}
