/*
 * Converts EditorPageData.Data to and from a JSON object with the keys id, icon, name, score and
 * slogen. fromJson collects each recognised value into a nullable local and builds Data after
 * endObject, so absent keys stay null. toJson writes all five keys in the same order. The Data it
 * builds exposes slogen as BaseGame's subtitle.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import com.squareup.moshi.JsonWriter

class EditorPageData_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditorPageData.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "icon",
      "name", "score", "slogen")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * Shared by icon, name and slogen; "icon" only labels Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  /**
   * Boxed Double, so a JSON null score decodes to null instead of throwing.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "score")

  override fun fromJson(reader: JsonReader): EditorPageData.Data {
    reader.beginObject()
    var id: Int? = null
    var icon: String? = null
    var name: String? = null
    var score: Double? = null
    var slogen: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> icon = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        3 -> score = doubleAdapter.fromJson(reader)
        4 -> slogen = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EditorPageData.Data(
        id = id,
        icon = icon,
        name = name,
        score = score,
        slogen = slogen
    )
  }

  override fun toJson(writer: JsonWriter, value: EditorPageData.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("score")
    doubleAdapter.toJson(writer, value.score)
    writer.name("slogen")
    stringAdapter.toJson(writer, value.slogen)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(EditorPageData.Data)") }
}
