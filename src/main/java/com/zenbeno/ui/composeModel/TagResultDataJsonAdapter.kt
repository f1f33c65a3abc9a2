/*
 * Reads and writes TagResultData as a JSON object whose keys latest, hot, labels, label_ids and
 * featured each hold an array. latest and hot share a single list adapter for TagResultData.Game,
 * while labels, label_ids and featured each have their own list adapter for String, Tag and App.
 * Every key is optional on read: absent keys give null and unknown keys are skipped. toJson writes
 * all five keys in a fixed order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TagResultDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagResultData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latest", "hot", "labels", "label_ids",
            "featured")

    /**
     * Serves both latest and hot. The "latest" passed here is only the field name Moshi uses in
     * its error message if the lookup fails.
     */
    private val gamesAdapter: JsonAdapter<List<TagResultData.Game>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, TagResultData.Game::class.java), emptySet(),
            "latest")

    private val labelsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "labels")

    /**
     * Each label_ids entry is decoded by Moshi's adapter for TagResultData.Tag, whose id and name
     * are non-null Kotlin properties.
     */
    private val labelIdsAdapter: JsonAdapter<List<TagResultData.Tag>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, TagResultData.Tag::class.java), emptySet(),
            "label_ids")

    private val featuredAdapter: JsonAdapter<List<TagResultData.App>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, TagResultData.App::class.java), emptySet(),
            "featured")

    /**
     * For example, {"hot":[...],"x":1} fills hot, skips x, and leaves latest, labels, label_ids
     * and featured null.
     */
    override fun fromJson(reader: JsonReader): TagResultData {
        var latest: List<TagResultData.Game>? = null
        var hot: List<TagResultData.Game>? = null
        var labels: List<String>? = null
        var labelIds: List<TagResultData.Tag>? = null
        var featured: List<TagResultData.App>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> latest = gamesAdapter.fromJson(reader)
                1 -> hot = gamesAdapter.fromJson(reader)
                2 -> labels = labelsAdapter.fromJson(reader)
                3 -> labelIds = labelIdsAdapter.fromJson(reader)
                4 -> featured = featuredAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The local labelIds goes to the constructor parameter label_ids, which has the same name
        // as the JSON key.
        return TagResultData(
                latest = latest,
                hot = hot,
                labels = labels,
                label_ids = labelIds,
                featured = featured
                )
    }

    override fun toJson(writer: JsonWriter, value_: TagResultData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latest")
        gamesAdapter.toJson(writer, value_.latest)
        writer.name("hot")
        gamesAdapter.toJson(writer, value_.hot)
        writer.name("labels")
        labelsAdapter.toJson(writer, value_.labels)
        writer.name("label_ids")
        // Reads the label_ids property directly, because the data class keeps that snake_case
        // name.
        labelIdsAdapter.toJson(writer, value_.label_ids)
        writer.name("featured")
        featuredAdapter.toJson(writer, value_.featured)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TagResultData)"
}
