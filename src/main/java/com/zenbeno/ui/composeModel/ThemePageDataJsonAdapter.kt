/*
 * Reads and writes ThemePageData as a JSON object through Moshi, building one delegate adapter per
 * property type from the Moshi instance when constructed. fromJson walks the object's keys, maps
 * each key to an index through the options table and hands its value to the matching delegate.
 * toJson writes all six keys in a fixed order. Nested Ad, Article, Game and LabelGroupX values go
 * through whatever adapters Moshi resolves for those types.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ThemePageDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ThemePageData>() {
  /**
   * Each name's position here is its branch number in fromJson, so reordering this list without
   * renumbering those branches would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads", "article", "device",
      "forever", "hotgames", "labelgroup")

  private val nullableListOfAdAdapter: JsonAdapter<List<ThemePageData.Ad>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ThemePageData.Ad::class.java),
      emptySet(), "ads")

  private val nullableArticleAdapter: JsonAdapter<ThemePageData.Article?> =
      moshi.adapter(ThemePageData.Article::class.java, emptySet(), "article")

  private val nullableListOfListOfAnyAdapter: JsonAdapter<List<List<Any>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Any::class.java)),
      emptySet(), "device")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "forever")

  private val nullableListOfGameAdapter: JsonAdapter<List<ThemePageData.Game>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ThemePageData.Game::class.java),
      emptySet(), "hotgames")

  private val nullableListOfLabelGroupXAdapter: JsonAdapter<List<ThemePageData.LabelGroupX>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ThemePageData.LabelGroupX::class.java),
      emptySet(), "labelgroup")

  /**
   * A key absent from the input leaves its field null, and a key repeated in the input keeps the
   * last value read.
   */
  override fun fromJson(reader: JsonReader): ThemePageData {
    var ads: List<ThemePageData.Ad>? = null
    var article: ThemePageData.Article? = null
    var device: List<List<Any>>? = null
    var forever: String? = null
    var hotgames: List<ThemePageData.Game>? = null
    var labelgroup: List<ThemePageData.LabelGroupX>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ads = nullableListOfAdAdapter.fromJson(reader)
        1 -> article = nullableArticleAdapter.fromJson(reader)
        2 -> device = nullableListOfListOfAnyAdapter.fromJson(reader)
        3 -> forever = nullableStringAdapter.fromJson(reader)
        4 -> hotgames = nullableListOfGameAdapter.fromJson(reader)
        5 -> labelgroup = nullableListOfLabelGroupXAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ThemePageData(
        ads = ads,
        article = article,
        device = device,
        forever = forever,
        hotgames = hotgames,
        labelgroup = labelgroup
    )
  }

  override fun toJson(writer: JsonWriter, value_: ThemePageData?) {
    // A null page is refused here; wrapping the adapter with nullSafe() writes a JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads")
    nullableListOfAdAdapter.toJson(writer, value_.ads)
    writer.name("article")
    nullableArticleAdapter.toJson(writer, value_.article)
    writer.name("device")
    nullableListOfListOfAnyAdapter.toJson(writer, value_.device)
    writer.name("forever")
    nullableStringAdapter.toJson(writer, value_.forever)
    writer.name("hotgames")
    nullableListOfGameAdapter.toJson(writer, value_.hotgames)
    writer.name("labelgroup")
    nullableListOfLabelGroupXAdapter.toJson(writer, value_.labelgroup)
    writer.endObject()
  }

  /**
   * The capacity 35 equals the length of GeneratedJsonAdapter(ThemePageData): 21 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ThemePageData").append(')')
    }
}
