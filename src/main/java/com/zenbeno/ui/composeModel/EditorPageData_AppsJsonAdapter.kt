/*
 * Converts EditorPageData.Apps, a list of Data entries plus a total count, to and from a JSON
 * object. Each Data element goes through Moshi's adapter for Data. total goes through a boxed Int
 * adapter, so a JSON null reads as null.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import com.squareup.moshi.JsonWriter

class EditorPageData_AppsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditorPageData.Apps>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

  /**
   * The elements are nullable because a null entry in the JSON array decodes to a null Data rather
   * than failing.
   */
  private val listOfDataAdapter: JsonAdapter<List<EditorPageData.Data?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EditorPageData.Data::class.java), emptySet(), "data")

  private val totalAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "total")

  override fun fromJson(reader: JsonReader): EditorPageData.Apps {
    reader.beginObject()
    var data: List<EditorPageData.Data?>? = null
    var total: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = listOfDataAdapter.fromJson(reader)
        1 -> total = totalAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing ties total to the size of data; both are copied as read.
    return EditorPageData.Apps(
        data = data,
        total = total
    )
  }

  override fun toJson(writer: JsonWriter, value: EditorPageData.Apps?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // A null list or total is passed to the nested adapter, which writes a JSON null.
    listOfDataAdapter.toJson(writer, value.data)
    writer.name("total")
    totalAdapter.toJson(writer, value.total)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(EditorPageData.Apps)") }
}
