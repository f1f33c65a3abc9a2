/*
 * Moshi adapter that maps DownloadLink to a JSON object with a string code and an integer vip.
 * fromJson reads keys in any order, ignores unknown ones and leaves absent ones null, then calls
 * the constructor with code and then vip. toJson always writes code first, then vip.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeModel.ThemePageData.DownloadLink
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThemePageData_DownloadLinkJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadLink>() {

    val options: JsonReader.Options = JsonReader.Options.of("code", "vip")
    val codeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")
    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, which matches the nullable Int
     * that the reader and DownloadLink hold.
     */
    val vipAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "vip")

    override fun fromJson(reader: JsonReader) = reader.run {
        var code: String? = null
        var vip: Int? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> code = codeAdapter.fromJson(this)
                1 -> vip = vipAdapter.fromJson(this)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        DownloadLink(code, vip)
    }

    /**
     * Only non-null input is accepted; a null DownloadLink throws NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value: DownloadLink?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("vip")
        vipAdapter.toJson(writer, value.vip)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ThemePageData.DownloadLink)".toString()
}
