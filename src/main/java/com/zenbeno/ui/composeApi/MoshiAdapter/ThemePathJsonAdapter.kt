/*
 * Moshi adapter with the same structure as PathXJsonAdapter, decoding ThemePageData.DownloadLink
 * from an object with optional code and vip keys. Other keys are skipped. An array, null or scalar
 * is consumed and gives null instead of an error, which keeps the surrounding parse going. Writing
 * produces an object with code and vip, or JSON null for a missing link.
 */
package com.zenbeno.ui.composeApi.MoshiAdapter

import com.zenbeno.ui.composeModel.ThemePageData
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class ThemePathJsonAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): ThemePageData.DownloadLink? {
            return when (reader.peek()) {
                JsonReader.Token.BEGIN_OBJECT -> {
                    // Both stay null if their key is absent or null, e.g. {"vip":1} gives
                    // DownloadLink(null, 1).
                    var code: String? = null
                    var vip: Int? = null
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "code" -> code = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() else reader.nextString()
                            "vip" -> vip = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<Int>() else try {
                                // A quoted "2" still reads as 2; a value like "free" or 2.5 throws
                                // and the token remains unread, so skipValue passes it and vip
                                // becomes null.
                                reader.nextInt()
                            } catch (e: JsonDataException) {
                                reader.skipValue()
                                null
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    ThemePageData.DownloadLink(code, vip)
                }
                JsonReader.Token.BEGIN_ARRAY -> {
                    // 如果是数组，跳过
                    reader.beginArray()
                    // Skipping every element leaves the reader just past the array.
                    while (reader.hasNext()) reader.skipValue()
                    reader.endArray()
                    null
                }
                JsonReader.Token.NULL -> {
                    reader.nextNull<Any>()
                    null
                }
                else -> {
                    reader.skipValue()
                    null
                }
            }
        }

        @ToJson
        fun toJson(writer: JsonWriter, link: ThemePageData.DownloadLink?) {
            if (link == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                // Null fields are omitted unless the writer has serializeNulls enabled.
                writer.name("code").value(link.code)
                writer.name("vip").value(link.vip)
                writer.endObject()
            }
        }
    }
