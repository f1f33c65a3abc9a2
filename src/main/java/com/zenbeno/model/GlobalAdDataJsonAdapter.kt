/*
 * Converts GlobalAdData to and from a JSON object keyed ball, pop and tab. Each key has its own
 * list adapter, obtained from Moshi for the matching nested element type. As a result, each list's
 * entries are decoded by whatever adapter Moshi resolves for Ball, Pop or Tab. fromJson records
 * whichever of the three keys it meets and skips the rest. toJson writes all three keys in a fixed
 * order.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class GlobalAdDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GlobalAdData>() {

    /**
     * The order sets the indices 0, 1 and 2 used by the when branches in fromJson; changing one
     * without the other sends lists to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ball",
        "pop",
        "tab"
    )

    private val nullableListOfBallAdapter: JsonAdapter<List<GlobalAdData.Ball>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GlobalAdData.Ball::class.java),
            emptySet(), "ball"
        )

    private val nullableListOfPopAdapter: JsonAdapter<List<GlobalAdData.Pop>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GlobalAdData.Pop::class.java),
            emptySet(), "pop"
        )

    private val nullableListOfTabAdapter: JsonAdapter<List<GlobalAdData.Tab>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GlobalAdData.Tab::class.java),
            emptySet(), "tab"
        )

    override fun toString(): String {    
        return "GeneratedJsonAdapter(GlobalAdData)"    
    }

    override fun fromJson(reader: JsonReader): GlobalAdData {
        reader.beginObject()

        var ball: List<GlobalAdData.Ball>? = null
        var pop: List<GlobalAdData.Pop>? = null
        var tab: List<GlobalAdData.Tab>? = null

        // An empty object {} leaves all three variables null and produces GlobalAdData(null, null,
        // null).
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> ball = nullableListOfBallAdapter.fromJson(reader)
                1 -> pop = nullableListOfPopAdapter.fromJson(reader)
                2 -> tab = nullableListOfTabAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return GlobalAdData(
            ball, pop, tab
        )
    }

    /**
     * A null value is rejected; wrapping this adapter with nullSafe() makes it write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value: GlobalAdData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ball")
        nullableListOfBallAdapter.toJson(writer, value.ball)
        writer.name("pop")
        nullableListOfPopAdapter.toJson(writer, value.pop)
        writer.name("tab")
        nullableListOfTabAdapter.toJson(writer, value.tab)
        writer.endObject()
    }
}
