/*
 * Converts a JSON object with "data" and "next" keys into an AdultAppsData and back. The list is
 * handed to an App list adapter, and the number to a nullable Int adapter, both taken from the
 * Moshi instance. Reading requires "data" to be present and non-null, while "next" may be absent
 * or null.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class AdultAppsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdultAppsData>() {
    /**
     * selectName returns each name's position here, so 0 means "data" and 1 means "next", matching
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "next")

    private val dataAdapter: JsonAdapter<List<AdultAppsData.App>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdultAppsData.App::class.java), emptySet(), "data")

    /**
     * The boxed Integer type lets a JSON null become a null next instead of failing.
     */
    private val nextAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "next")

    override fun toString(): String = "GeneratedJsonAdapter(AdultAppsData)"

    override fun fromJson(reader: JsonReader): AdultAppsData {
        var data: List<AdultAppsData.App>? = null
        var next: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value. For
            // {"next":2,"data":[],"x":1}, "x" takes the -1 branch and is skipped, giving data = []
            // and next = 2.
            when (reader.selectName(options)) {
                // An explicit null for "data" fails at once here, while a missing "data" key only
                // fails after the loop, in the constructor call.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> next = nextAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdultAppsData(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            next = next
        )
    }

    override fun toJson(writer: JsonWriter, value: AdultAppsData?) {
        // Null is rejected; a caller that needs to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("next")
        nextAdapter.toJson(writer, value.next)
        writer.endObject()
    }
}
