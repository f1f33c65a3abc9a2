/*
 * Converts a seven-key JSON object to and from HomeData.Day. Five keys go through the Day
 * constructor. The other two, clickRate and isRecommend, are stored afterwards in the mutable
 * position and selected properties. fromJson records whether those two keys appeared at all, so a
 * missing key leaves the value the constructor chose, while a key that is present, even with null,
 * overwrites it. toJson reads position and selected back out under the JSON names clickRate and
 * isRecommend.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeData_DayJsonAdapter(moshi: Moshi) : JsonAdapter<HomeData.Day>() {
  /**
   * Indices 5 and 6, "clickRate" and "isRecommend", map to the properties position and selected,
   * not to constructor parameters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "id", "name", "slogen",
      "sort", "clickRate", "isRecommend")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * The boxed Boolean adapter accepts true, false or null for isRecommend.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isRecommend")

  /**
   * 34 = 21 + 12 for "HomeData.Day" + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HomeData.Day").append(')') }

  override fun fromJson(reader: JsonReader): HomeData.Day {
    var icon: String? = null
    var id: Int? = null
    var name: String? = null
    var slogen: String? = null
    var sort: Int? = null
    var clickRate: Int? = null
    // These flags separate a missing key from a key whose value is null. Both leave clickRate
    // null, but only the second should overwrite position.
    var clickRateSet = false
    var isRecommend: Boolean? = null
    var isRecommendSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> icon = stringAdapter.fromJson(reader)
        1 -> id = integerAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        3 -> slogen = stringAdapter.fromJson(reader)
        4 -> sort = integerAdapter.fromJson(reader)
        5 -> {
          clickRate = integerAdapter.fromJson(reader)
          // The flag is set even when the value read is null, so {"clickRate":null} sets position
          // to null.
          clickRateSet = true
        }
        6 -> {
          isRecommend = booleanAdapter.fromJson(reader)
          isRecommendSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the five constructor keys are passed here. The object is then adjusted with apply, and
    // each of the two extra properties is assigned only when its flag shows the key was present.
    return HomeData.Day(
        icon = icon,
        id = id,
        name = name,
        slogen = slogen,
        sort = sort
    ).apply {
      if (clickRateSet) {
        this.position = clickRate
      }
      if (isRecommendSet) {
        this.selected = isRecommend
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: HomeData.Day?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slogen")
    stringAdapter.toJson(writer, value_.slogen)
    writer.name("sort")
    integerAdapter.toJson(writer, value_.sort)
    writer.name("clickRate")
    // position is written under the JSON name "clickRate", the reverse of the mapping in fromJson.
    integerAdapter.toJson(writer, value_.position)
    writer.name("isRecommend")
    // selected is written as "isRecommend", so a read followed by a write keeps the JSON key
    // names.
    booleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }
}
