/*
 * Reads and writes PopAdData as a JSON object with keys "data", "status" and "total". The list
 * field hands each element to the adapter Moshi supplies for Ad. status and total use boxed
 * Boolean and Int adapters, so they can still be null. fromJson fills locals, skips unknown keys
 * and builds the object at the end. toJson writes all three keys in order.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeModel.PopAdData.Ad
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class PopAdDataJsonAdapter(moshi: Moshi) : JsonAdapter<PopAdData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "status",
      "total")

  /**
   * The parameterized List-of-Ad type tells Moshi the element type, so each list entry is decoded
   * as an Ad.
   */
  private val listOfAdAdapter: JsonAdapter<List<Ad>?> =
      moshi.adapter<List<Ad>?>(Types.newParameterizedType(List::class.java, Ad::class.java),
      emptySet(), "data")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "status")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "total")

  override fun toString(): String = "GeneratedJsonAdapter(PopAdData)"

  override fun fromJson(reader: JsonReader): PopAdData {
    var data: List<Ad>? = null
    var status: Boolean? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = listOfAdAdapter.fromJson(reader)
        1 -> status = booleanAdapter.fromJson(reader)
        // total is taken as given and is never checked against the size of data. For example,
        // {"data":[{}],"total":5} yields one Ad with a total of 5.
        2 -> total = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PopAdData(
        data = data,
        status = status,
        total = total
    )
  }

  override fun toJson(writer: JsonWriter, value: PopAdData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfAdAdapter.toJson(writer, value.data)
    writer.name("status")
    booleanAdapter.toJson(writer, value.status)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.endObject()
  }
}
