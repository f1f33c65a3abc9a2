/*
 * Maps a JSON object to GameDetailData.Hotdownload and back through Moshi's streaming reader and
 * writer, with value adapters fetched once from the Moshi instance at construction; one string
 * adapter serves icon, name and slogen.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GameDetailData_HotdownloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameDetailData.Hotdownload>() {
    /**
     * selectName returns a key's position in this list, so icon is 0 and slogen is 4; adding a key
     * here shifts every branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "id", "label",
            "name", "slogen")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "icon")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nestedListAdapter: JsonAdapter<List<List<String>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
            "label")

    override fun fromJson(reader: JsonReader): GameDetailData.Hotdownload {
        var id: Int? = null
        var icon: String? = null
        var name: String? = null
        var slogen: String? = null
        var label: List<List<String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"id":5,"x":[1],"icon":"a.png"} yields 1, then -1, then 0; keys never seen
            // stay null, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> icon = stringAdapter.fromJson(reader)
                1 -> id = integerAdapter.fromJson(reader)
                2 -> label = nestedListAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                4 -> slogen = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is left unread by selectName, so both the name and its
                    // value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, not in options order; icon, name and slogen are all
        // String?, so swapping two would still compile.
        return GameDetailData.Hotdownload(
            id,
            icon,
            name,
            slogen,
            label
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameDetailData.Hotdownload?) {
        // A null value throws rather than writing JSON null; callers that need null go through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("label")
        nestedListAdapter.toJson(writer, value_.label)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slogen")
        stringAdapter.toJson(writer, value_.slogen)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GameDetailData.Hotdownload)"
}
