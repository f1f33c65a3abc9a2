/*
 * Converts the filter block of GameLibraryOverviewData between JSON and
 * GameLibraryOverviewData.Filters, whose three keys each hold a list of Tag. fromJson walks the
 * object once and matches each key against options by index. It hands every matched value to one
 * shared list adapter that Moshi builds from the Tag element type. toJson writes the same three
 * keys in a fixed order through that adapter. A key missing from the input leaves its property
 * null.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class GameLibraryOverviewData_FiltersJsonAdapter(moshi: Moshi) :
    JsonAdapter<GameLibraryOverviewData.Filters>() {

    /**
     * The order here sets the indices 0, 1 and 2 that selectName returns, and the when branches in
     * fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categories",
        "gameTags",
        "sorts"
    )

    private val nullableListOfTagAdapter: JsonAdapter<List<GameLibraryOverviewData.Tag>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GameLibraryOverviewData.Tag::class.java),
            emptySet(), "categories"
        )

    override fun toString(): String {    
        return "GeneratedJsonAdapter(GameLibraryOverviewData.Filters)"    
    }

    override fun fromJson(reader: JsonReader): GameLibraryOverviewData.Filters {
        reader.beginObject()

        var categories: List<GameLibraryOverviewData.Tag>? = null
        var gameTags: List<GameLibraryOverviewData.Tag>? = null
        var sorts: List<GameLibraryOverviewData.Tag>? = null

        // If a key repeats, the later value overwrites the earlier one; for {"sorts":[],"x":1},
        // sorts is set and x falls into the -1 branch, which drops its name and value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> categories = nullableListOfTagAdapter.fromJson(reader)
                1 -> gameTags = nullableListOfTagAdapter.fromJson(reader)
                2 -> sorts = nullableListOfTagAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return GameLibraryOverviewData.Filters(
            categories, gameTags, sorts
        )
    }

    override fun toJson(writer: JsonWriter, value: GameLibraryOverviewData.Filters?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("categories")
        nullableListOfTagAdapter.toJson(writer, value.categories)
        writer.name("gameTags")
        nullableListOfTagAdapter.toJson(writer, value.gameTags)
        writer.name("sorts")
        nullableListOfTagAdapter.toJson(writer, value.sorts)
        writer.endObject()
    }
}
