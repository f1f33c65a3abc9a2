/*
 * Reads and writes HomeData.Theme as a JSON object with keys "id", "img" and "title". fromJson
 * keeps the last value seen for each known key, leaves absent keys null and skips any others, then
 * builds the Theme. toJson writes all three keys in that order.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeModel.HomeData.Theme
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class HomeData_ThemeJsonAdapter(moshi: Moshi) : JsonAdapter<Theme>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "img",
      "title")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * One string adapter serves both img and title because they share the same type and annotations.
   * The "img" argument is only the field name handed to the lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "img")

  override fun toString(): String = "GeneratedJsonAdapter(HomeData.Theme)"

  override fun fromJson(reader: JsonReader): Theme {
    var id: Int? = null
    var img: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
        1 -> img = stringAdapter.fromJson(reader)
        // For example, {"title":"x","extra":1} gives title "x", leaves id and img null, and skips
        // extra.
        2 -> title = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Theme(
        id = id,
        img = img,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value: Theme?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("img")
    stringAdapter.toJson(writer, value.img)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
