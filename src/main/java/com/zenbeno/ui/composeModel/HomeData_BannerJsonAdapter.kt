/*
 * Converts one banner entry between JSON and HomeData.Banner. It uses the same six keys and field
 * types as the ad adapter: strings for img, title, url and url2, and boxed ints for score and
 * sort. fromJson fills nullable locals from whichever keys appear and builds the Banner at the end
 * of the object, while toJson writes all six keys back in a fixed order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeData_BannerJsonAdapter(moshi: Moshi) : JsonAdapter<HomeData.Banner>() {
  /**
   * The order of these names fixes the branch numbers in fromJson, from "img" as 0 through "url2"
   * as 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("img", "score", "sort", "title",
      "url", "url2")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "img")

  /**
   * One boxed Int adapter handles both score and sort. A JSON number with a fractional part, such
   * as 2.5, is not exactly an int, so the reader throws.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "score")

  /**
   * 37 is the exact result length: 21 + 15 for "HomeData.Banner" + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HomeData.Banner").append(')') }

  /**
   * A duplicated key such as two "url" entries keeps the later value. Missing keys stay null.
   */
  override fun fromJson(reader: JsonReader): HomeData.Banner {
    var img: String? = null
    var score: Int? = null
    var sort: Int? = null
    var title: String? = null
    var url: String? = null
    var url2: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> img = stringAdapter.fromJson(reader)
        1 -> score = integerAdapter.fromJson(reader)
        2 -> sort = integerAdapter.fromJson(reader)
        3 -> title = stringAdapter.fromJson(reader)
        4 -> url = stringAdapter.fromJson(reader)
        5 -> url2 = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeData.Banner(
        img = img,
        score = score,
        sort = sort,
        title = title,
        url = url,
        url2 = url2
    )
  }

  /**
   * Writes in the options order, so the output key order does not depend on the order the keys had
   * when read.
   */
  override fun toJson(writer: JsonWriter, value_: HomeData.Banner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("img")
    stringAdapter.toJson(writer, value_.img)
    writer.name("score")
    integerAdapter.toJson(writer, value_.score)
    writer.name("sort")
    integerAdapter.toJson(writer, value_.sort)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("url2")
    stringAdapter.toJson(writer, value_.url2)
    writer.endObject()
  }
}
