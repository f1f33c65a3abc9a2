package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import y9.m_2

class EditorPageData_AppsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditorPageData.Apps>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

  /**
   * Elements of the list are typed nullable, so null entries inside "data" are kept as null
   * elements.
   */
  private val listOfDataAdapter: JsonAdapter<List<EditorPageData.Data?>?> =
      moshi.adapter(y9.o_2.d(List::class.java, EditorPageData.Data::class.java), emptySet(), "data")

  /**
   * The boxed Integer is used so a null or missing "total" stays null instead of failing.
   */
  private val totalAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "total")

  /**
   * A missing "data" key leaves the list null, which differs from an empty list in the JSON.
   */
  override fun fromJson(reader: JsonReader): EditorPageData.Apps {
    reader.b()
    var data: List<EditorPageData.Data?>? = null
    var total: Int? = null
    while (reader.f()) {
      when (reader.q(options)) {
        0 -> data = listOfDataAdapter.fromJson(reader)
        1 -> total = totalAdapter.fromJson(reader)
        -1 -> {
          reader.s()
          reader.t()
        }
      }
    }
    reader.d()
    return EditorPageData.Apps(
        data = data,
        total = total
    )
  }

  /**
   * Both keys are always written, so a null list becomes "data": null, not an empty array.
   */
  override fun toJson(writer: m_2, value: EditorPageData.Apps?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.g("data")
    listOfDataAdapter.toJson(writer, value.data)
    writer.g("total")
    totalAdapter.toJson(writer, value.total)
    writer.e()
  }

  override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(EditorPageData.Apps)") }
}
