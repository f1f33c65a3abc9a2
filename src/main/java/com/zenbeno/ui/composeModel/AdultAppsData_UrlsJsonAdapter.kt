/*
 * Converts a links object with optional "android", "ios" and "pc" strings into AdultAppsData.Urls
 * and back. All three keys share one string adapter, and no missing-property check exists, so an
 * absent key just leaves its field null.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdultAppsData_UrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdultAppsData.Urls>() {
    /**
     * The names' positions must match branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android", "ios", "pc")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "android")

    override fun toString(): String = "GeneratedJsonAdapter(AdultAppsData.Urls)"

    override fun fromJson(reader: JsonReader): AdultAppsData.Urls {
        reader.beginObject()
        var android: String? = null
        var ios: String? = null
        var pc: String? = null
        while (reader.hasNext()) {
            // Key order in the input does not matter. For {"pc":"p","android":"a","web":"w"},
            // "web" is skipped, giving android "a", ios null and pc "p".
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
        return AdultAppsData.Urls(
            android = android,
            ios = ios,
            pc = pc
        )
    }

    override fun toJson(writer: JsonWriter, value: AdultAppsData.Urls?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written in fixed order even when their values are null.
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value.android)
        writer.name("ios")
        stringAdapter.toJson(writer, value.ios)
        writer.name("pc")
        stringAdapter.toJson(writer, value.pc)
        writer.endObject()
    }
}
