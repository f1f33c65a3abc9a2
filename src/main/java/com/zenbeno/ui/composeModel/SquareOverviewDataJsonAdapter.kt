/*
 * Reads and writes SquareOverviewData as a JSON object with keys "themes" and "editors". Each is a
 * list handed to a Moshi list adapter, which decodes its elements with the element type's own
 * adapter. fromJson keeps the last value per key, leaves absent keys null and skips any others.
 * toJson writes both keys in order.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeModel.SquareOverviewData.Editor
import com.zenbeno.ui.composeModel.SquareOverviewData.Theme
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SquareOverviewDataJsonAdapter(moshi: Moshi) : JsonAdapter<SquareOverviewData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("themes",
      "editors")

  /**
   * Theme here is SquareOverviewData.Theme through the import, not HomeData.Theme, which lives in
   * the same package.
   */
  private val listOfThemeAdapter: JsonAdapter<List<Theme>?> = moshi.adapter<List<Theme>?>(Types.newParameterizedType(List::class.java, Theme::class.java), emptySet(), "themes")

  private val listOfEditorAdapter: JsonAdapter<List<Editor>?> = moshi.adapter<List<Editor>?>(Types.newParameterizedType(List::class.java, Editor::class.java), emptySet(), "editors")

  override fun toString(): String = "GeneratedJsonAdapter(SquareOverviewData)"

  override fun fromJson(reader: JsonReader): SquareOverviewData {
    var themes: List<Theme>? = null
    var editors: List<Editor>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> themes = listOfThemeAdapter.fromJson(reader)
        1 -> editors = listOfEditorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SquareOverviewData(
        themes = themes,
        editors = editors
    )
  }

  override fun toJson(writer: JsonWriter, value: SquareOverviewData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("themes")
    // Writes the current editors value. Because the field is var, this may differ from what was
    // parsed.
    listOfThemeAdapter.toJson(writer, value.themes)
    writer.name("editors")
    listOfEditorAdapter.toJson(writer, value.editors)
    writer.endObject()
  }
}
