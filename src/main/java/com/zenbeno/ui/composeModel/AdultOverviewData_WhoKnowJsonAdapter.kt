/*
 * Converts AdultOverviewData.WhoKnow to and from a JSON object with nine keys, and hands each
 * value to the Moshi adapter for its type. fromJson matches each key by its index in options and
 * keeps the value in a local variable. It builds WhoKnow only after the object closes, so missing
 * keys stay null and unknown keys are skipped. toJson writes all nine keys in a fixed order. The
 * delegate adapters are resolved once in the constructor and shared by every call.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import com.squareup.moshi.JsonWriter

class AdultOverviewData_WhoKnowJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdultOverviewData.WhoKnow>() {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * in fromJson; moving "id" away from index 3 would send its value into a different field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("desc",
      "downloads", "icon", "id", "name", "platforms", "score", "tags", "urls")

  /**
   * One String adapter serves desc, icon and name; the last argument only names a property for
   * Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  /**
   * The boxed Int type lets a JSON null decode to null for downloads and id instead of failing.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "downloads")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "platforms")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "score")

  private val listOfTagAdapter: JsonAdapter<List<AdultOverviewData.Tag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdultOverviewData.Tag::class.java), emptySet(), "tags")

  private val urlsAdapter: JsonAdapter<AdultOverviewData.Urls?> = moshi.adapter(AdultOverviewData.Urls::class.java,
      emptySet(), "urls")

  override fun fromJson(reader: JsonReader): AdultOverviewData.WhoKnow {
    reader.beginObject()
    var desc: String? = null
    var downloads: Int? = null
    var icon: String? = null
    var id: Int? = null
    var name: String? = null
    var platforms: List<String>? = null
    var score: Double? = null
    var tags: List<AdultOverviewData.Tag>? = null
    var urls: AdultOverviewData.Urls? = null
    // A key that appears twice keeps its later value, because each branch overwrites the local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> desc = stringAdapter.fromJson(reader)
        1 -> downloads = intAdapter.fromJson(reader)
        2 -> icon = stringAdapter.fromJson(reader)
        3 -> id = intAdapter.fromJson(reader)
        4 -> name = stringAdapter.fromJson(reader)
        5 -> platforms = listOfStringAdapter.fromJson(reader)
        6 -> score = doubleAdapter.fromJson(reader)
        7 -> tags = listOfTagAdapter.fromJson(reader)
        8 -> urls = urlsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdultOverviewData.WhoKnow(
        desc = desc,
        downloads = downloads,
        icon = icon,
        id = id,
        name = name,
        platforms = platforms,
        score = score,
        tags = tags,
        urls = urls
    )
  }

  /**
   * A null value throws here, so writing a nullable WhoKnow needs this adapter wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: AdultOverviewData.WhoKnow?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("downloads")
    intAdapter.toJson(writer, value.downloads)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("platforms")
    listOfStringAdapter.toJson(writer, value.platforms)
    writer.name("score")
    doubleAdapter.toJson(writer, value.score)
    writer.name("tags")
    listOfTagAdapter.toJson(writer, value.tags)
    writer.name("urls")
    urlsAdapter.toJson(writer, value.urls)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(47) { append("GeneratedJsonAdapter(AdultOverviewData.WhoKnow)") }
}
