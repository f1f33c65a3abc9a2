package com.zenbeno.ui.composeApi.MoshiAdapter

import com.zenbeno.ui.composeModel.GameDetailData
import com.squareup.moshi.JsonReader
import y9.e_2
import y9.m_2
import y9.n_2

/**
 * Reads PathX only from an object; any other shape becomes null so a bad field doesn't fail the
 * whole GameDetailData.
 */
class PathXJsonAdapter {
        @e_2
        fun fromJson(reader: JsonReader): GameDetailData.PathX? {
            return when (reader.peek()) {
                JsonReader.Token.BEGIN_OBJECT -> {
                    var code: String? = null
                    var vip: Int? = null
                    reader.beginObject()
                    while (reader.hasNext()) {
                        // Unknown keys are skipped; missing code or vip stay null.
                        when (reader.nextName()) {
                            "code" -> code = reader.nextString()
                            "vip" -> vip = reader.nextInt()
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    GameDetailData.PathX(code, vip)
                }
                JsonReader.Token.BEGIN_ARRAY -> {
                    // 如果是数组，跳过
                    reader.beginArray()
                    // The array is consumed element by element so the reader ends past it.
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

        @n_2
        fun toJson(writer: m_2, x: GameDetailData.PathX?) {
            if (x == null) {
                writer.h()
            } else {
                writer.b()
                writer.g("code").n(x.code)
                writer.g("vip").m(x.vip)
                writer.e()
            }
        }
    }
