/*
 * Converts one JSON object to an AdultOverviewData.Recommendation and back, and none of its nine
 * properties is required. A key that is missing, or present with null, leaves its property null
 * when the constructor is called. Strings, numbers, the two lists and the nested Urls each go
 * through an adapter fetched from Moshi once, at construction, and reused on every call. Names
 * read and written appear in one fixed order: desc, downloads, icon, id, name, platforms, score,
 * tags, urls.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdultOverviewData_RecommendationJsonAdapter(moshi: Moshi) : JsonAdapter<AdultOverviewData.Recommendation>() {

    override fun fromJson(reader: JsonReader): AdultOverviewData.Recommendation {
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
        while (reader.hasNext()) {
            // The index from selectName follows options: desc 0, downloads 1, icon 2, id 3, name
            // 4, platforms 5, score 6, tags 7, urls 8.
            when (reader.selectName(options)) {
                0 -> desc = stringAdapter.fromJson(reader)
                1 -> downloads = intAdapter.fromJson(reader)
                2 -> icon = stringAdapter.fromJson(reader)
                3 -> id = intAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                5 -> platforms = stringListAdapter.fromJson(reader)
                6 -> score = doubleAdapter.fromJson(reader)
                7 -> tags = tagListAdapter.fromJson(reader)
                8 -> urls = urlsAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value lets the loop carry on past fields this
                    // model does not know.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object, {}, every argument is null and a Recommendation with all-null
        // properties is returned.
        return AdultOverviewData.Recommendation(desc, downloads, icon, id, name, platforms, score, tags, urls)
    }

    override fun toJson(writer: JsonWriter, value: AdultOverviewData.Recommendation?) {
        // Only the top-level value must be non-null; nullable properties inside it are passed to
        // their adapters as they are.
        var value1 = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value1.desc)
        writer.name("downloads")
        intAdapter.toJson(writer, value1.downloads)
        writer.name("icon")
        stringAdapter.toJson(writer, value1.icon)
        writer.name("id")
        intAdapter.toJson(writer, value1.id)
        writer.name("name")
        stringAdapter.toJson(writer, value1.name)
        writer.name("platforms")
        stringListAdapter.toJson(writer, value1.platforms)
        writer.name("score")
        doubleAdapter.toJson(writer, value1.score)
        writer.name("tags")
        tagListAdapter.toJson(writer, value1.tags)
        writer.name("urls")
        urlsAdapter.toJson(writer, value1.urls)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "AdultOverviewData.Recommendation)"
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "downloads",
        "icon", "id", "name", "platforms", "score", "tags", "urls")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * The boxed type is requested so the adapter's type is Int?, which fits the nullable downloads
     * and id values.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "downloads")

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        String::class.java), emptySet(), "platforms")

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "score")

    /**
     * Elements of "tags" are decoded by the adapter Moshi provides for Tag, so any rules on a
     * tag's own fields are enforced there.
     */
    private val tagListAdapter: JsonAdapter<List<AdultOverviewData.Tag>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        AdultOverviewData.Tag::class.java), emptySet(), "tags")

    private val urlsAdapter: JsonAdapter<AdultOverviewData.Urls> =
        moshi.adapter(AdultOverviewData.Urls::class.java, emptySet(), "urls")
}
