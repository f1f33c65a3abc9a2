/*
 * Converts a two-key JSON object, content and id, to and from HomeData.Category. The String
 * adapter and the boxed Int adapter are fetched once and reused by every call. fromJson ignores
 * unknown keys and leaves missing ones null, and toJson always writes both keys.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeData_CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<HomeData.Category>() {
  /**
   * selectName gives 0 for "content", 1 for "id" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  /**
   * The boxed Int adapter lets "id" be null. It throws on a number such as 3.5 that has no exact
   * int value.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * 39 = 21 + 17 for "HomeData.Category" + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("HomeData.Category").append(')') }

  override fun fromJson(reader: JsonReader): HomeData.Category {
    var content: String? = null
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = stringAdapter.fromJson(reader)
        1 -> id = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeData.Category(
        content = content,
        id = id
    )
  }

  /**
   * Both keys are written even when content or id is null.
   */
  override fun toJson(writer: JsonWriter, value_: HomeData.Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
