/*
 * Converts a five-key JSON game object to and from HomeData.DetailedGame. icon, image and name go
 * through one shared String adapter, and id and type go through one shared boxed Int adapter.
 * fromJson collects whichever keys appear into nullable locals and passes them to the constructor.
 * toJson writes all five keys in the options order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeData_DetailedGameJsonAdapter(moshi: Moshi) : JsonAdapter<HomeData.DetailedGame>() {
  /**
   * Branch numbers in fromJson follow this order: "icon" 0, "id" 1, "image" 2, "name" 3, "type" 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "id", "image", "name",
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  /**
   * This adapter also reads "type". With the boxed type a JSON null is accepted, while a value
   * like 1.5 makes the reader throw.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * 43 = 21 + 21 for "HomeData.DetailedGame" + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("HomeData.DetailedGame").append(')') }

  /**
   * For {"id":7,"type":2} the result has id 7, type 2, and null icon, image and name.
   */
  override fun fromJson(reader: JsonReader): HomeData.DetailedGame {
    var icon: String? = null
    var id: Int? = null
    var image: String? = null
    var name: String? = null
    var type: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> icon = stringAdapter.fromJson(reader)
        1 -> id = integerAdapter.fromJson(reader)
        2 -> image = stringAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader)
        4 -> type = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key's value is skipped whole, so a nested object under an unlisted key does
          // not break the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeData.DetailedGame(
        icon = icon,
        id = id,
        image = image,
        name = name,
        type = type
    )
  }

  /**
   * Null properties are still written under their names.
   */
  override fun toJson(writer: JsonWriter, value_: HomeData.DetailedGame?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    integerAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
