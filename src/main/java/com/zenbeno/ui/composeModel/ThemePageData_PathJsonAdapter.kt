/*
 * Maps Path, a set of four optional download links keyed adr, ios, pc and web, to and from JSON
 * with Moshi. A single DownloadLink adapter handles all four keys in both directions, reading or
 * writing each nested object in turn. fromJson passes the four results to Path by position in key
 * order, and toJson writes the keys in that same order.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeModel.ThemePageData.DownloadLink
import com.zenbeno.ui.composeModel.ThemePageData.Path
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThemePageData_PathJsonAdapter(moshi: Moshi) : JsonAdapter<Path>() {
    val options: JsonReader.Options = JsonReader.Options.of("adr", "ios", "pc", "web")
    /**
     * The adapter is looked up once under the adr name and reused unchanged for ios, pc and web.
     */
    val downloadLinkAdapter = moshi.adapter<DownloadLink>(DownloadLink::class.java, emptySet(), "adr")

    override fun fromJson(reader: JsonReader) = reader.run {
        var adr: DownloadLink? = null
        var ios: DownloadLink? = null
        var pc: DownloadLink? = null
        var web: DownloadLink? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> adr = downloadLinkAdapter.fromJson(reader)
                1 -> ios = downloadLinkAdapter.fromJson(reader)
                2 -> pc = downloadLinkAdapter.fromJson(reader)
                3 -> web = downloadLinkAdapter.fromJson(reader)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        Path(adr, ios, pc, web)
    }

    override fun toJson(writer: JsonWriter, value: Path?): Unit = writer.run {
        // A null Path throws here, before beginObject, so nothing is written.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        name("adr")
        downloadLinkAdapter.toJson(this, value.adr)
        name("ios")
        downloadLinkAdapter.toJson(this, value.ios)
        name("pc")
        downloadLinkAdapter.toJson(this, value.pc)
        name("web")
        downloadLinkAdapter.toJson(this, value.web)
        endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ThemePageData.Path)".toString()
}
