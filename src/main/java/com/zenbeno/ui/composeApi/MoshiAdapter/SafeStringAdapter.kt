/*
 * Moshi adapter for @SafeString strings: a string or number is read as text, so 42 becomes "42",
 * and any other value is skipped and becomes null. Writing emits the string or null.
 */
package com.zenbeno.ui.composeApi.MoshiAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class SafeStringAdapter {
    @SafeString
    @FromJson
    fun fromJson(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonReader.Token.STRING, JsonReader.Token.NUMBER -> reader.nextString()
            else -> {
                reader.skipValue() // 不是字符串或数字就跳过
                null
            }
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, @SafeString value: String?) {
        writer.value(value)
    }
}
