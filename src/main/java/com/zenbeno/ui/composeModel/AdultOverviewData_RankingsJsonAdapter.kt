/*
 * Converts a JSON object holding two required arrays, "bestForTonight" and "whoKnows", to an
 * AdultOverviewData.Rankings and back. Each array is read and written as a whole by a list adapter
 * obtained from Moshi, which hands every element to the adapter for its element type. If either
 * key is absent or null, this throws. An empty array is accepted and produces an empty list.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdultOverviewData_RankingsJsonAdapter(moshi: Moshi) : JsonAdapter<AdultOverviewData.Rankings>() {

    override fun fromJson(reader: JsonReader): AdultOverviewData.Rankings {
        reader.beginObject()
        var bestForTonight: List<AdultOverviewData.BestForTonight>? = null
        var whoKnows: List<AdultOverviewData.WhoKnow>? = null
        while (reader.hasNext()) {
            // 0 is "bestForTonight" and 1 is "whoKnows", following the order given in options.
            when (reader.selectName(options)) {
                0 -> bestForTonight = bestForTonightListAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("bestForTonight", "bestForTonight", reader)
                1 -> whoKnows = whoKnowListAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("whoKnows", "whoKnows", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both lists must have been seen, or else missingProperty names the absent key once the
        // object has been closed.
        return AdultOverviewData.Rankings(
            bestForTonight ?: throw Util.missingProperty("bestForTonight", "bestForTonight", reader),
            whoKnows ?: throw Util.missingProperty("whoKnows", "whoKnows", reader))
    }

    override fun toJson(writer: JsonWriter, value: AdultOverviewData.Rankings?) {
        var value1 = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("bestForTonight")
        bestForTonightListAdapter.toJson(writer, value1.bestForTonight)
        writer.name("whoKnows")
        whoKnowListAdapter.toJson(writer, value1.whoKnows)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdultOverviewData.Rankings)"

    private val options: JsonReader.Options = JsonReader.Options.of("bestForTonight", "whoKnows")
    /**
     * Types.newParameterizedType describes List<BestForTonight> at runtime, since a plain class
     * literal cannot carry the element type.
     */
    private val bestForTonightListAdapter: JsonAdapter<List<AdultOverviewData.BestForTonight>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        AdultOverviewData.BestForTonight::class.java
    ), emptySet(), "bestForTonight")
    private val whoKnowListAdapter: JsonAdapter<List<AdultOverviewData.WhoKnow>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, AdultOverviewData.WhoKnow::class.java), emptySet(), "whoKnows")
}
