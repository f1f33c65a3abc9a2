/*
 * Converts one JSON object to an AdultOverviewData.Ad and back, and all six properties are
 * required and non-null. fromJson matches each name against options to pick a property. Only after
 * the object is closed does it check that all six were seen. toJson writes the same six names in a
 * fixed order. The JSON name "url2" is tied to the secondUrl property in both directions, so
 * renaming either side alone breaks the match.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdultOverviewData_AdJsonAdapter(moshi: Moshi) : JsonAdapter<AdultOverviewData.Ad>() {

    /**
     * Example: {"img":"a","score":4.5,"sort":2,"title":"t","url":"u","url2":"v","x":1} yields
     * Ad("a", 4.5, 2, "t", "u", "v"), and "x" is skipped. If a name repeats, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): AdultOverviewData.Ad {
        reader.beginObject()
        var img: String? = null
        var score: Double? = null
        var sort: Int? = null
        var title: String? = null
        var url: String? = null
        var secondUrl: String? = null
        while (reader.hasNext()) {
            // selectName returns the name's position in options (0 for "img" through 5 for
            // "url2"), so these branch numbers must follow that list's order.
            when (reader.selectName(options)) {
                // A JSON null fails at once and names the property, whereas an absent key is only
                // caught after the loop.
                0 -> img = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("img", "img", reader)
                1 -> score = doubleAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("score", "score", reader)
                2 -> sort = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("sort", "sort", reader)
                3 -> title = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("title", "title", reader)
                4 -> url = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("url", "url", reader)
                5 -> secondUrl = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("url2", "url2", reader)
                -1 -> {
                    // An unknown name gives -1, and both the name and its whole value, nested or
                    // not, are skipped so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any property still null here never appeared in the object, so this throws
        // missingProperty instead of building a partial Ad.
        return AdultOverviewData.Ad(img ?: throw Util.missingProperty("img", "img", reader),
            score ?: throw Util.missingProperty("score", "score", reader),
            sort ?: throw Util.missingProperty("sort", "sort", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            secondUrl ?: throw Util.missingProperty("url2", "url2", reader),
        )

    }

    override fun toJson(writer: JsonWriter, value: AdultOverviewData.Ad?) {
        var value1 = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("img")
        stringAdapter.toJson(writer, value1.img)
        writer.name("score")
        doubleAdapter.toJson(writer, value1.score)
        writer.name("sort")
        intAdapter.toJson(writer, value1.sort)
        writer.name("title")
        stringAdapter.toJson(writer, value1.title)
        writer.name("url")
        stringAdapter.toJson(writer, value1.url)
        writer.name("url2")
        stringAdapter.toJson(writer, value1.secondUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdultOverviewData.Ad)"

    private val options: JsonReader.Options = JsonReader.Options.of("img", "score", "sort", "title", "url", "url2")
    /**
     * This one String adapter, built once when this adapter is constructed, serves img, title, url
     * and url2; "img" is only the field name Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "img")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "score")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sort")
}
