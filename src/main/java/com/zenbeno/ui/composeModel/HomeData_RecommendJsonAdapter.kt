/*
 * Converts HomeData.Recommend to and from a JSON object with seven keys. Five of them, id, sort,
 * desc, icon and name, go to the constructor. clickRate and isRecommend are assigned to the built
 * object afterward, and only when their key appeared, so an absent key leaves those properties as
 * the model initialised them. toJson writes all seven keys.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeData_RecommendJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeData.Recommend>() {
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "icon", "id", "name",
        "sort", "clickRate", "isRecommend")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "desc")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * Only isRecommend uses this adapter: JSON true or false becomes a Boolean, and null stays
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRecommend")

    override fun fromJson(reader: JsonReader): HomeData.Recommend {
        var id: Int? = null
        var sort: Int? = null
        var desc: String? = null
        var icon: String? = null
        var name: String? = null

        // Each flag records that its key was present, which separates a missing key from an
        // explicit JSON null. Both cases leave the local null, but only the explicit null is
        // copied onto the model.
        var clickRateSet = false
        var clickRate: Int? = null
        var isRecommendSet = false
        var isRecommend: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> desc = nullableStringAdapter.fromJson(reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                2 -> id = nullableIntAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                // sort shares the Int adapter with id and clickRate; for example, a value of 3
                // becomes sort = 3.
                4 -> sort = nullableIntAdapter.fromJson(reader)
                5 -> {
                    clickRate = nullableIntAdapter.fromJson(reader)
                    clickRateSet = true
                }
                6 -> {
                    isRecommend = nullableBooleanAdapter.fromJson(reader)
                    isRecommendSet = true
                }
            }
        }
        reader.endObject()
        return HomeData.Recommend(
                id = id,
                sort = sort,
                desc = desc,
                icon = icon,
                name = name
        ).also {
            // For input {"clickRate": null}, the flag is true and clickRate is set to null; for
            // input without the key, the flag stays false and the property is not touched.
            if (clickRateSet) {
                it.clickRate = clickRate
            }
            if (isRecommendSet) {
                it.isRecommend = isRecommend
            }
        }
    }

    override fun toJson(writer: JsonWriter, `value`: HomeData.Recommend?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        nullableStringAdapter.toJson(writer, `value`.desc)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, `value`.icon)
        writer.name("id")
        nullableIntAdapter.toJson(writer, `value`.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, `value`.name)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, `value`.sort)
        writer.name("clickRate")
        // clickRate and isRecommend are written even if they were never read, using whatever
        // values the properties currently hold.
        nullableIntAdapter.toJson(writer, `value`.clickRate)
        writer.name("isRecommend")
        nullableBooleanAdapter.toJson(writer, `value`.isRecommend)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("HomeData.Recommend").append(')')
        }
}
