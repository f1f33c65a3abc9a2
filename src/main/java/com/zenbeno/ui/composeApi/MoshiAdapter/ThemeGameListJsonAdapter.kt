/*
 * Moshi adapter that decodes a list of ThemePageData.Game while dropping any element that fails,
 * so one bad entry does not lose the whole list. Each element is read from a peekJson copy by a
 * newly built Moshi with no adapters added, and then the main reader skips that element. Null or a
 * non-array value is consumed and gives null. Writing uses a fresh Moshi for each game in the same
 * way.
 */
package com.zenbeno.ui.composeApi.MoshiAdapter

import com.zenbeno.ui.composeModel.ThemePageData
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class ThemeGameListJsonAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): List<ThemePageData.Game>? {
            return when (reader.peek()) {
                JsonReader.Token.BEGIN_ARRAY -> {
                    val list = mutableListOf<ThemePageData.Game>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // The peeked reader is independent, so a parse that throws midway leaves
                        // the main reader still at the element's start.
                        val peeked = reader.peekJson()
                        val item = try {
                            Moshi.Builder()
                                .build()
                                .adapter(ThemePageData.Game::class.java)
                                .fromJson(peeked)
                        } catch (e: Exception) {
                            // 如果某个元素解析失败，跳过它
                            null
                        } finally {
                            peeked.close()
                        }
                        // Skipping runs whether or not the item parsed; e.g. [good, 5, good]
                        // yields two games.
                        reader.skipValue()
                        // A JSON null element parses to null and is dropped too.
                        if (item != null) {
                            list.add(item)
                        }
                    }
                    reader.endArray()
                    list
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
        fun toJson(writer: JsonWriter, list: List<ThemePageData.Game>?) {
            if (list == null) {
                writer.nullValue()
                return
            }
            writer.beginArray()
            for (item in list) {
                Moshi.Builder()
                    .build()
                    .adapter(ThemePageData.Game::class.java)
                    .toJson(writer, item)
            }
            writer.endArray()
        }
    }
