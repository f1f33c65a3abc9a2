/*
 * Converts one JSON object to an AdultOverviewData.BestForTonight and back, and any of the nine
 * properties may be absent or null. fromJson fills local variables by matching names against
 * options. It then passes what it found, and null for the rest, positionally to the constructor.
 * toJson writes all nine names in the same order. Nested values go to adapters obtained from the
 * Moshi instance: a list of strings, a list of Tag objects and one Urls object, so the rules for
 * their shape live in those adapters.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdultOverviewData_BestForTonightJsonAdapter(moshi: Moshi) : JsonAdapter<AdultOverviewData.BestForTonight>() {

    override fun fromJson(reader: JsonReader): AdultOverviewData.BestForTonight {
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
            // Branch numbers are positions in options, 0 for "desc" through 8 for "urls", so
            // reordering that list means renumbering these branches.
            when (reader.selectName(options)) {
                // There are no null checks here: a missing key and an explicit JSON null both
                // leave the field null.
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
                    // A name that is not in options is dropped along with its value, so extra
                    // fields in the input don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and must follow the constructor's parameter order, not the
        // order of keys in the JSON.
        return AdultOverviewData.BestForTonight(desc, downloads, icon, id, name, platforms, score, tags, urls)
    }

    override fun toJson(writer: JsonWriter, value: AdultOverviewData.BestForTonight?) {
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
            "AdultOverviewData.BestForTonight)"

    private val options: JsonReader.Options = JsonReader.Options.of("desc", "downloads", "icon", "id",
            "name", "platforms", "score", "tags", "urls")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * javaObjectType requests the boxed Integer type, so the adapter's type can be Int?, which
     * matches the nullable downloads and id.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "downloads")

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "platforms")

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "score")

    /**
     * Each element is read by whatever adapter Moshi supplies for Tag, so errors on an element's
     * own fields come from there.
     */
    private val tagListAdapter: JsonAdapter<List<AdultOverviewData.Tag>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, AdultOverviewData.Tag::class.java), emptySet(), "tags")

    private val urlsAdapter: JsonAdapter<AdultOverviewData.Urls> =
        moshi.adapter(AdultOverviewData.Urls::class.java, emptySet(), "urls")

}
