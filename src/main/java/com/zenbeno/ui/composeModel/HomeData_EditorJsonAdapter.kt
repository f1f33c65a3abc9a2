/*
 * Converts a seven-key JSON editor object to and from HomeData.Editor. It uses three field
 * adapters: boxed Int for gameCount, id and postCount, String for icon, introduce and name, and
 * boxed Double for score. fromJson accepts the keys in any order, skips unknown ones and leaves
 * missing ones null before calling the constructor. toJson writes all seven keys in the options
 * order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeData_EditorJsonAdapter(moshi: Moshi) : JsonAdapter<HomeData.Editor>() {
  /**
   * selectName returns these positions, from 0 for "gameCount" to 6 for "score", and the when
   * branches below depend on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameCount", "icon", "id",
      "introduce", "name", "postCount", "score")

  /**
   * Shared by gameCount, id and postCount. A count sent as 12.0 fits an int exactly and is
   * accepted, but 12.5 is not and the reader throws.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "gameCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  /**
   * score is read as a Double, so an integer such as 4 arrives as 4.0 and a fraction such as 4.5
   * is kept.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "score")

  /**
   * 37 = 21 + 15 for "HomeData.Editor" + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HomeData.Editor").append(')') }

  /**
   * Each key is decoded only by its own adapter, so a JSON string in "score" is handled by the
   * Double adapter, not by the String adapter.
   */
  override fun fromJson(reader: JsonReader): HomeData.Editor {
    var gameCount: Int? = null
    var icon: String? = null
    var id: Int? = null
    var introduce: String? = null
    var name: String? = null
    var postCount: Int? = null
    var score: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> gameCount = integerAdapter.fromJson(reader)
        1 -> icon = stringAdapter.fromJson(reader)
        2 -> id = integerAdapter.fromJson(reader)
        3 -> introduce = stringAdapter.fromJson(reader)
        4 -> name = stringAdapter.fromJson(reader)
        5 -> postCount = integerAdapter.fromJson(reader)
        // A repeated "score" key overwrites the earlier value. The last one read is the one used.
        6 -> score = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeData.Editor(
        gameCount = gameCount,
        icon = icon,
        id = id,
        introduce = introduce,
        name = name,
        postCount = postCount,
        score = score
    )
  }

  /**
   * Writes the seven keys in a fixed order, with score written through the Double adapter.
   */
  override fun toJson(writer: JsonWriter, value_: HomeData.Editor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameCount")
    integerAdapter.toJson(writer, value_.gameCount)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("introduce")
    stringAdapter.toJson(writer, value_.introduce)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("postCount")
    integerAdapter.toJson(writer, value_.postCount)
    writer.name("score")
    doubleAdapter.toJson(writer, value_.score)
    writer.endObject()
  }
}
