/*
 * Reads and writes SquareOverviewData.Game as a three-key JSON object with the keys icon, id and
 * name. Each key is dispatched to a String or Int adapter that is obtained once from Moshi at
 * construction.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SquareOverviewData_GameJsonAdapter(moshi: Moshi) :
        JsonAdapter<SquareOverviewData.Game>() {
    /**
     * The branch numbers in fromJson follow this order, so index 0 is icon even though the locals
     * below declare id first.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "id", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "icon")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    override fun fromJson(reader: JsonReader): SquareOverviewData.Game {
        // A missing key leaves its local null, and a duplicated key keeps the last value read.
        var id: Int? = null
        var icon: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options and was not consumed, so both the
            // name and the value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> icon = stringAdapter.fromJson(reader)
                1 -> id = integerAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SquareOverviewData.Game(
                icon = icon,
                id = id,
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: SquareOverviewData.Game?) {
        // A null Game is refused here, and a caller must wrap the adapter with nullSafe() to allow
        // it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 45 = 21 + 18 + 5 + 1 characters, which is the exact length of the appended text.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(SquareOverviewData.Game)")
    }
}
