/*
 * Converts a tag object with an integer "id" and a string "name" into AdultAppsData.Tag and back.
 * Unlike App, both keys must be present and non-null, because Tag's constructor takes non-null
 * values.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdultAppsData_TagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdultAppsData.Tag>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * Int::class.java is the primitive int type, unlike the boxed type used for the nullable
     * counts in the App adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(AdultAppsData.Tag)"

    override fun fromJson(reader: JsonReader): AdultAppsData.Tag {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value fails here, as soon as its key is read. For {"id":null,"name":"x"}
                // reading stops on id.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here, after endObject. For example, {"id":3} ends with a
        // missingProperty error for name.
        return AdultAppsData.Tag(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdultAppsData.Tag?) {
        // Null is rejected; writing null needs the nullSafe() wrapper.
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
