/*
 * Converts HomeData.GameRanking to and from a JSON object holding two arrays, day and recommend.
 * Each array is handed whole to a list adapter that Moshi builds from a parameterized List type.
 * That adapter decodes each element with whatever adapter Moshi supplies for HomeData.Day or
 * HomeData.Recommend.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeData_GameRankingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeData.GameRanking>() {
    private val options: JsonReader.Options = JsonReader.Options.of("day", "recommend")

    /**
     * Types.newParameterizedType keeps the element type, which a bare List class would lose to
     * erasure, so Moshi can choose the element adapter.
     */
    private val nullableListOfDayAdapter: JsonAdapter<List<HomeData.Day>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HomeData.Day::class.java),
            emptySet(), "day")

    private val nullableListOfRecommendAdapter: JsonAdapter<List<HomeData.Recommend>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            HomeData.Recommend::class.java), emptySet(), "recommend")

    override fun fromJson(reader: JsonReader): HomeData.GameRanking {
        var day: List<HomeData.Day>? = null
        var recommend: List<HomeData.Recommend>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here yields a null list, not an empty one; a missing key also leaves
                // day null.
                0 -> day = nullableListOfDayAdapter.fromJson(reader)
                1 -> recommend = nullableListOfRecommendAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeData.GameRanking(
                day = day,
                recommend = recommend
                )
    }

    override fun toJson(writer: JsonWriter, `value`: HomeData.GameRanking?) {
        if (`value` == null) {
            // Throws instead of writing null, so callers that may pass null need nullSafe() on
            // this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        nullableListOfDayAdapter.toJson(writer, `value`.day)
        writer.name("recommend")
        nullableListOfRecommendAdapter.toJson(writer, `value`.recommend)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("HomeData.GameRanking").append(')')
        }
}
