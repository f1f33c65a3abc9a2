/*
 * Reads and writes PopAdData.Ad as a JSON object with keys "img", "sort", "title", "url" and
 * "url2". fromJson stores each known key's value in a local, skips unknown keys, and builds the Ad
 * once the object ends. toJson writes the raw nullable fields, not the empty-string display values
 * from BaseAdData.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeModel.PopAdData.Ad
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PopAdData_AdJsonAdapter(moshi: Moshi) : JsonAdapter<Ad>() {

  private val options: JsonReader.Options = JsonReader.Options.of("img",
      "sort",
      "title",
      "url",
      "url2")

  /**
   * All four string fields share this adapter; only sort uses the Int adapter.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "img")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "sort")

  override fun toString(): String = "GeneratedJsonAdapter(PopAdData.Ad)"

  override fun fromJson(reader: JsonReader): Ad {
    var img: String? = null
    var sort: Int? = null
    var title: String? = null
    var url: String? = null
    var url2: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> img = stringAdapter.fromJson(reader)
        1 -> sort = intAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> url = stringAdapter.fromJson(reader)
        // For example, {"img":"a.png","sort":2,"extra":1} gives img "a.png" and sort 2 and skips
        // extra. It leaves title, url and url2 null, and the display getters then report those
        // three as "".
        4 -> url2 = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Ad(
        img = img,
        sort = sort,
        title = title,
        url = url,
        url2 = url2
    )
  }

  override fun toJson(writer: JsonWriter, value: Ad?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("img")
    stringAdapter.toJson(writer, value.img)
    writer.name("sort")
    intAdapter.toJson(writer, value.sort)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("url2")
    stringAdapter.toJson(writer, value.url2)
    writer.endObject()
  }
}
