/*
 * Reads and writes GameLibraryOverviewData.Tag as a JSON object with an integer id and a string
 * name, both required. fromJson collects the two values while scanning keys and ignores unknown
 * keys. It builds the Tag only after endObject, once both values are present. toJson writes id
 * first, then name. A primitive int adapter and a String adapter, both taken from the Moshi
 * instance, handle the individual values.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GameLibraryOverviewData_TagJsonAdapter(moshi: Moshi) :
    JsonAdapter<GameLibraryOverviewData.Tag>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name"
    )

    /**
     * This adapter is built for the primitive int type, so a JSON null for id raises an error
     * instead of yielding a null id.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {    
        return "GeneratedJsonAdapter(GameLibraryOverviewData.Tag)"    
    }

    override fun fromJson(reader: JsonReader): GameLibraryOverviewData.Tag {
        reader.beginObject()

        var tagId: Int? = null
        var tagName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tagId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                1 -> {
                    tagName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
            }
        }

        reader.endObject()
        // A missing key fails here; for example, {"id":3} leaves tagName null, so missingProperty
        // for name is thrown and no Tag is built.
        return GameLibraryOverviewData.Tag(
            tagId ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            ), tagName ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GameLibraryOverviewData.Tag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
