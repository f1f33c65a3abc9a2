/*
 * Moshi adapter that decodes GameDetailData.PathX from an object carrying optional code and vip
 * keys, skipping any other key. An array, null or scalar is consumed and yields null, so an odd
 * shape drops this field rather than failing the enclosing parse. Writing emits an object with
 * code and vip, or a JSON null.
 */
package com.zenbeno.ui.composeApi.MoshiAdapter

import com.zenbeno.ui.composeModel.GameDetailData
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class PathXJsonAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): GameDetailData.PathX? {
            return when (reader.peek()) {
                JsonReader.Token.BEGIN_OBJECT -> {
                    // Keys missing from the object leave these null, e.g. {"code":"a"} gives
                    // PathX("a", null).
                    var code: String? = null
                    var vip: Int? = null
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "code" -> code = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() else reader.nextString()
                            "vip" -> vip = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<Int>() else try {
                                // nextInt also parses a quoted integer, so "3" gives 3; for "x",
                                // 1.5 or true it throws without consuming the token, which is why
                                // skipValue follows before yielding null.
                                reader.nextInt()
                            } catch (e: JsonDataException) {
                                reader.skipValue()
                                null
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    GameDetailData.PathX(code, vip)
                }
                JsonReader.Token.BEGIN_ARRAY -> {
                    // 如果是数组，跳过
                    reader.beginArray()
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
        fun toJson(writer: JsonWriter, x: GameDetailData.PathX?) {
            if (x == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                // A null field is written only when the writer serializes nulls; otherwise
                // JsonWriter drops the name along with it.
                writer.name("code").value(x.code)
                writer.name("vip").value(x.vip)
                writer.endObject()
            }
        }
    }
