/*
 * Reads and writes a ThemePageData.App as a JSON object with the keys icon, label, name and path.
 * icon and name share one string adapter, and label uses a list-of-string adapter. path goes to
 * the adapter Moshi resolves for ThemePageData.Path, so each platform link is parsed there.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ThemePageData_AppJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThemePageData.App>() {
  /**
   * The index order here must match branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "label", "name", "path")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "icon")

  /**
   * label is read as a list of strings; a JSON null label stays null rather than becoming an empty
   * list.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "label")

  private val nullablePathAdapter: JsonAdapter<ThemePageData.Path?> =
      moshi.adapter(ThemePageData.Path::class.java, emptySet(), "path")

  /**
   * Missing keys stay null, and App.id is always null whatever is parsed.
   */
  override fun fromJson(reader: JsonReader): ThemePageData.App {
    var icon: String? = null
    var label: List<String>? = null
    var name: String? = null
    var path: ThemePageData.Path? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> icon = nullableStringAdapter.fromJson(reader)
        1 -> label = nullableListOfStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> path = nullablePathAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ThemePageData.App(
        icon = icon,
        label = label,
        name = name,
        path = path
    )
  }

  /**
   * Only the four constructor fields are written, so the computed id never appears in the output.
   */
  override fun toJson(writer: JsonWriter, value_: ThemePageData.App?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("label")
    nullableListOfStringAdapter.toJson(writer, value_.label)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("path")
    nullablePathAdapter.toJson(writer, value_.path)
    writer.endObject()
  }

  /**
   * 39 is the length of GeneratedJsonAdapter(ThemePageData.App).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ThemePageData.App").append(')')
    }
}
