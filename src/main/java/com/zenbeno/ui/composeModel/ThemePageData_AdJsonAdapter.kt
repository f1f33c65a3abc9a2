/*
 * Reads and writes a single ThemePageData.Ad as a JSON object. One string adapter is shared by
 * img, title, url and url2, and one integer adapter by score and sort. Parsing fills local
 * variables by key index and builds the Ad at the end, while writing emits the six keys in a fixed
 * order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThemePageData_AdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThemePageData.Ad>() {
  private val options: JsonReader.Options = JsonReader.Options.of("img", "score", "sort", "title",
      "url", "url2")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "img")

  /**
   * javaObjectType requests the boxed Integer adapter, which accepts a JSON null; a fractional
   * number such as 4.5 still fails with a JsonDataException.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "score")

  /**
   * An absent score or sort stays null here; Ad.displayScore later turns a null score into 0.0.
   */
  override fun fromJson(reader: JsonReader): ThemePageData.Ad {
    var img: String? = null
    var score: Int? = null
    var sort: Int? = null
    var title: String? = null
    var url: String? = null
    var url2: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> img = nullableStringAdapter.fromJson(reader)
        1 -> score = nullableIntAdapter.fromJson(reader)
        2 -> sort = nullableIntAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> url = nullableStringAdapter.fromJson(reader)
        5 -> url2 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ThemePageData.Ad(
        img = img,
        score = score,
        sort = sort,
        title = title,
        url = url,
        url2 = url2
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThemePageData.Ad?) {
    // Null is refused rather than written; use nullSafe() to emit a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("img")
    nullableStringAdapter.toJson(writer, value_.img)
    writer.name("score")
    nullableIntAdapter.toJson(writer, value_.score)
    writer.name("sort")
    nullableIntAdapter.toJson(writer, value_.sort)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("url2")
    nullableStringAdapter.toJson(writer, value_.url2)
    writer.endObject()
  }

  /**
   * 38 is the length of GeneratedJsonAdapter(ThemePageData.Ad).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ThemePageData.Ad").append(')')
    }
}
