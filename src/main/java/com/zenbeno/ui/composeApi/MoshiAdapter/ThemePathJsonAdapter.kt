package com.zenbeno.ui.composeApi.MoshiAdapter

import com.zenbeno.ui.composeModel.ThemePageData
import com.squareup.moshi.JsonReader
import y9.e_2
import y9.m_2
import y9.n_2

/**
 * Same lenient rules as PathXJsonAdapter, for DownloadLink: only an object yields a value.
 */
class ThemePathJsonAdapter {
        @e_2
        fun fromJson(reader: JsonReader): ThemePageData.DownloadLink? {
            return when (reader.peek()) {
                JsonReader.Token.BEGIN_OBJECT -> {
                    var code: String? = null
                    var vip: Int? = null
                    reader.beginObject()
                    while (reader.hasNext()) {
                        // Unknown keys are skipped; absent code or vip remain null.
                        when (reader.nextName()) {
                            "code" -> code = reader.nextString()
                            "vip" -> vip = reader.nextInt()
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    ThemePageData.DownloadLink(code, vip)
                }
                JsonReader.Token.BEGIN_ARRAY -> {
                    // 如果是数组，跳过
                    reader.beginArray()
                    // Consumes every element so the enclosing parse continues after the array.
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
        fun toJson(writer: m_2, link: ThemePageData.DownloadLink?) {
            if (link == null) {
                writer.h()
            } else {
                writer.b()
                writer.g("code").n(link.code)
                writer.g("vip").m(link.vip)
                writer.e()
            }
        }
    }
