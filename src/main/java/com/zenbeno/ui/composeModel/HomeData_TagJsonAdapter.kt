/*
 * Reads and writes HomeData.Tag as a JSON object with keys "id" and "name" through Moshi's
 * streaming reader and writer. fromJson gathers each known key into a local, skips any other key,
 * and builds the Tag after the object closes. toJson writes both keys in the same fixed order.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeModel.HomeData.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class HomeData_TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {

  /**
   * The position in this list is what selectName returns: "id" gives 0, "name" gives 1, and any
   * other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(HomeData.Tag)"

  override fun fromJson(reader: JsonReader): Tag {
    var id: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one wins. A key that never
        // appears leaves its field null.
        0 -> id = intAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Tag(
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: Tag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
