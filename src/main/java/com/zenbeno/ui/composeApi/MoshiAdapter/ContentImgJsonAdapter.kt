/*
 * Moshi adapter that reads a field as a string-to-string map when the value is an object. An
 * array, null or scalar is consumed and returns an empty map. Writing emits the map as an object,
 * or a JSON null.
 */
package com.zenbeno.ui.composeApi.MoshiAdapter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class ContentImgJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Map<String, String> {
        return when (reader.peek()) {
            JsonReader.Token.BEGIN_OBJECT -> {
                val map = mutableMapOf<String, String>()
                reader.beginObject()
                while (reader.hasNext()) {
                    val key = reader.nextName()
                    // nextString accepts string and number values, so {"w":100} gives "100"; a
                    // boolean, null or nested value throws JsonDataException.
                    val value = reader.nextString()
                    map[key] = value
                }
                reader.endObject()
                map
            }
            JsonReader.Token.BEGIN_ARRAY -> {
                // 如果是数组，跳过整个数组
                reader.beginArray()
                // Skipping each element leaves the reader after the array, so the enclosing object
                // keeps parsing.
                while (reader.hasNext()) reader.skipValue()
                reader.endArray()
                emptyMap()
            }
            JsonReader.Token.NULL -> {
                reader.nextNull<Any>()
                emptyMap()
            }
            else -> {
                reader.skipValue()
                emptyMap()
            }
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, map: Map<String, String>?) {
        if (map == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        for ((key, value) in map) {
            writer.name(key).value(value)
        }
        writer.endObject()
    }
}
