/*
 * Reads and writes VersionData as a JSON object with Moshi, following the same pattern as the
 * TokenData adapter but with no required fields. fromJson matches each key against options by
 * position and stores the value in a local that starts as null. It builds VersionData after
 * endObject, so an absent key and an explicit null both end up as null. toJson always emits all
 * nine names in a fixed order and hands null fields to the writer as null values.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VersionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionData>() {

    /**
     * Positions 0 to 8 in this list are the cases in fromJson. For example, "vercode" is index 3,
     * so its number goes to vercode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("msg", "status", "ver", "vercode",
        "leastvercode", "updateurl", "content", "url1", "url2")

    /**
     * This one nullable adapter serves all six string fields. The "msg" name only labels where the
     * adapter is used.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msg")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be read and written. The
     * TokenData adapter uses the primitive class because its status is required.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "status")

    /**
     * Shared by vercode and leastvercode, and both accept null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "vercode")

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(VersionData)") }

    override fun fromJson(reader: JsonReader): VersionData {
        reader.beginObject()
        var msg: String? = null
        var status: Boolean? = null
        var ver: String? = null
        var vercode: Int? = null
        var leastvercode: Int? = null
        var updateurl: String? = null
        var content: String? = null
        var url1: String? = null
        var url2: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped. A repeated known key keeps the last value read.
                    reader.skipName()
                    reader.skipValue()
                }
                // There is no null check, so an explicit null simply leaves the local null.
                0 -> msg = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableBooleanAdapter.fromJson(reader)
                2 -> ver = nullableStringAdapter.fromJson(reader)
                3 -> vercode = nullableIntAdapter.fromJson(reader)
                4 -> leastvercode = nullableIntAdapter.fromJson(reader)
                5 -> updateurl = nullableStringAdapter.fromJson(reader)
                6 -> content = nullableStringAdapter.fromJson(reader)
                7 -> url1 = nullableStringAdapter.fromJson(reader)
                8 -> url2 = nullableStringAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        // Example: {"ver":"1.2","vercode":12} gives ver "1.2", vercode 12 and null for the other
        // seven fields.
        return VersionData(
            msg = msg,
            status = status,
            ver = ver,
            vercode = vercode,
            leastvercode = leastvercode,
            updateurl = updateurl,
            content = content,
            url1 = url1,
            url2 = url2,
        )
    }

    override fun toJson(writer: JsonWriter, value: VersionData?) {
        // Only the VersionData itself must be non-null. Its fields may be null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("msg")
        nullableStringAdapter.toJson(writer, value.msg)
        writer.name("status")
        nullableBooleanAdapter.toJson(writer, value.status)
        writer.name("ver")
        nullableStringAdapter.toJson(writer, value.ver)
        writer.name("vercode")
        nullableIntAdapter.toJson(writer, value.vercode)
        writer.name("leastvercode")
        nullableIntAdapter.toJson(writer, value.leastvercode)
        writer.name("updateurl")
        nullableStringAdapter.toJson(writer, value.updateurl)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("url1")
        nullableStringAdapter.toJson(writer, value.url1)
        writer.name("url2")
        nullableStringAdapter.toJson(writer, value.url2)
        writer.endObject()
    }
}
