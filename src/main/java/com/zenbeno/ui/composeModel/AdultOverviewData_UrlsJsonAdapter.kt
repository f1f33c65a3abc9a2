/*
 * Converts a JSON object of three optional strings, "android", "ios" and "pc", to an
 * AdultOverviewData.Urls and back. A missing or null key leaves the matching property null, and
 * unknown keys are skipped. Writing always emits all three names in that order.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdultOverviewData_UrlsJsonAdapter(moshi: Moshi) : JsonAdapter<AdultOverviewData.Urls>() {

    override fun fromJson(reader: JsonReader): AdultOverviewData.Urls {
        reader.beginObject()
        var android: String? = null
        var ios: String? = null
        var pc: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> android = stringAdapter.fromJson(reader)
                1 -> ios = stringAdapter.fromJson(reader)
                2 -> pc = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"ios":"x","web":"y"} gives Urls(null, "x", null), and "web" is dropped.
        return AdultOverviewData.Urls(android, ios, pc)
    }

    override fun toJson(writer: JsonWriter, value: AdultOverviewData.Urls?) {
        var value1 = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value1.android)
        writer.name("ios")
        stringAdapter.toJson(writer, value1.ios)
        writer.name("pc")
        stringAdapter.toJson(writer, value1.pc)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdultOverviewData.Urls)"


    private val options: JsonReader.Options = JsonReader.Options.of("android", "ios", "pc")
    /**
     * One adapter serves all three properties; "android" is only the field name Moshi reports if
     * the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "android")
}
