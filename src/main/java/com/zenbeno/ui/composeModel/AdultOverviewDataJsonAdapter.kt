/*
 * Converts AdultOverviewData to and from JSON by handing each of its four top-level fields to a
 * nested adapter that Moshi supplies once, when this adapter is constructed. Reading scans the
 * object's keys in any order, keeps each value in a local variable, then requires all four before
 * building the result. Writing emits the same four keys in a fixed order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class AdultOverviewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdultOverviewData>() {
    /**
     * The position of each name fixes the index selectName returns: ads is 0, mainVisual 1,
     * rankings 2 and recommendations 3, so reordering this list means renumbering the when
     * branches.
     */
    private val options = JsonReader.Options.of("ads", "mainVisual", "rankings", "recommendations")

    /**
     * newParameterizedType builds the List<Ad> type so Moshi can resolve the element adapter; the
     * trailing name is the property that Moshi's error messages refer to.
     */
    private val adsAdapter: JsonAdapter<List<AdultOverviewData.Ad>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AdultOverviewData.Ad::class.java),
        emptySet(),
        "ads"
    )
    private val mainVisualAdapter: JsonAdapter<AdultOverviewData.MainVisual> =
        moshi.adapter(AdultOverviewData.MainVisual::class.java, emptySet(), "mainVisual")
    private val rankingsAdapter: JsonAdapter<AdultOverviewData.Rankings> =
        moshi.adapter(AdultOverviewData.Rankings::class.java, emptySet(), "rankings")
    private val recommendationsAdapter: JsonAdapter<List<AdultOverviewData.Recommendation>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AdultOverviewData.Recommendation::class.java),
        emptySet(),
        "recommendations"
    )


    /**
     * If a key appears twice in the object, the later value overwrites the earlier one in its
     * local variable.
     */
    override fun fromJson(reader: JsonReader): AdultOverviewData? {
        reader.beginObject()

        var ads: List<AdultOverviewData.Ad>? = null
        var mainVisual: AdultOverviewData.MainVisual? = null
        var rankings: AdultOverviewData.Rankings? = null
        var recommendations: List<AdultOverviewData.Recommendation>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ads = adsAdapter.fromJson(reader)
                    // A key that is present with an explicit null fails here with the reader's
                    // path; for example {"ads": null} throws at this point, while an object with
                    // no ads key fails only after the loop.
                    if (ads == null) {
                        throw Util.unexpectedNull("ads", "ads", reader)
                    }
                }
                1 -> {
                    mainVisual = mainVisualAdapter.fromJson(reader)
                    if (mainVisual == null) {
                        throw Util.unexpectedNull("mainVisual", "mainVisual", reader)
                    }
                }
                2 -> {
                    rankings = rankingsAdapter.fromJson(reader)
                    if (rankings == null) {
                        throw Util.unexpectedNull("rankings", "rankings", reader)
                    }
                }
                3 -> {
                    recommendations = recommendationsAdapter.fromJson(reader)
                    if (recommendations == null) {
                        throw Util.unexpectedNull(
                            "recommendations",
                            "recommendations",
                            reader
                        )
                    }
                }
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace so that the caller's reader is positioned after this object.
        reader.endObject()

        // Catches keys that never appeared; a payload holding only ads, mainVisual and rankings
        // throws missingProperty for recommendations.
        if (ads == null) throw Util.missingProperty("ads", "ads", reader)
        if (mainVisual == null) throw Util.missingProperty("mainVisual", "mainVisual", reader)
        if (rankings == null) throw Util.missingProperty("rankings", "rankings", reader)
        if (recommendations == null) throw Util.missingProperty(
            "recommendations",
            "recommendations",
            reader
        )

        // Every local was checked above, so all four are smart-cast to non-null here.
        return AdultOverviewData(ads, mainVisual, rankings, recommendations)
    }

    /**
     * Every property is non-null, so all four names are always written with a value and no null
     * check is needed per field.
     */
    override fun toJson(writer: JsonWriter, value: AdultOverviewData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ads")
        adsAdapter.toJson(writer, value.ads)
        writer.name("mainVisual")
        mainVisualAdapter.toJson(writer, value.mainVisual)
        writer.name("rankings")
        rankingsAdapter.toJson(writer, value.rankings)
        writer.name("recommendations")
        recommendationsAdapter.toJson(writer, value.recommendations)
        writer.endObject()
    }

    /**
     * Used only as a readable label when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"AdultOverviewData"})"
    }
}
