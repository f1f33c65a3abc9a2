/*
 * Converts one ad entry between a six-key JSON object and HomeData.Ad. Two adapters cover all six
 * keys: the String adapter handles img, title, url and url2, and the Int adapter handles score and
 * sort. fromJson accepts the keys in any order and leaves a missing one null, while toJson writes
 * all six in the options order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeData_AdJsonAdapter(moshi: Moshi) : JsonAdapter<HomeData.Ad>() {
  /**
   * Positions 0 to 5 must line up with the when branches in fromJson; a key not listed here makes
   * selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("img", "score", "sort", "title",
      "url", "url2")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "img")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null for score or sort is
   * accepted as null. The same instance also reads "sort".
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "score")

  /**
   * 33 = 21 characters for "GeneratedJsonAdapter(" + 11 for "HomeData.Ad" + 1 for ")".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("HomeData.Ad").append(')') }

  /**
   * For {"title":"x","extra":1}, title becomes "x", "extra" is skipped, and the other five
   * properties stay null.
   */
  override fun fromJson(reader: JsonReader): HomeData.Ad {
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
    return HomeData.Ad(
        img = img,
        score = score,
        sort = sort,
        title = title,
        url = url,
        url2 = url2
    )
  }

  /**
   * A null Ad is rejected here, but null properties inside it are passed to the field adapters.
   */
  override fun toJson(writer: JsonWriter, value_: HomeData.Ad?) {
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
