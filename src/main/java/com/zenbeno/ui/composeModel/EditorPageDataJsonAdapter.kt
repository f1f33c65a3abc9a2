/*
 * Converts EditorPageData to and from JSON by delegating poster and apps to the adapters Moshi
 * returns for Poster and Apps. The Apps adapter in turn decodes the Data list. Keys other than
 * poster and apps are skipped, and a missing key leaves its field null.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import com.squareup.moshi.JsonWriter

class EditorPageDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditorPageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("poster",
      "apps")

  private val posterAdapter: JsonAdapter<EditorPageData.Poster?> =
      moshi.adapter(EditorPageData.Poster::class.java, emptySet(), "poster")

  private val appsAdapter: JsonAdapter<EditorPageData.Apps?> = moshi.adapter(EditorPageData.Apps::class.java,
      emptySet(), "apps")

  override fun fromJson(reader: JsonReader): EditorPageData {
    reader.beginObject()
    var poster: EditorPageData.Poster? = null
    var apps: EditorPageData.Apps? = null
    while (reader.hasNext()) {
      // Indexes 0 and 1 follow the order of options, and a null JSON value gives a null field.
      when (reader.selectName(options)) {
        0 -> poster = posterAdapter.fromJson(reader)
        1 -> apps = appsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EditorPageData(
        poster = poster,
        apps = apps
    )
  }

  /**
   * A null value throws here, so writing a nullable EditorPageData needs this adapter wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: EditorPageData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("poster")
    posterAdapter.toJson(writer, value.poster)
    writer.name("apps")
    appsAdapter.toJson(writer, value.apps)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(EditorPageData)") }
}
