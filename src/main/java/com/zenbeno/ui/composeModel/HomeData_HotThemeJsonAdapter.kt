/*
 * Converts HomeData.HotTheme to and from a JSON object with desc, games, id, img, title and type.
 * Four of those keys share one nullable String adapter, id goes through an Int adapter, and games
 * goes through a list adapter whose elements Moshi's adapter for HomeData.Game decodes. fromJson
 * collects values into locals and builds the model only after the closing brace, so key order in
 * the input does not matter. toJson writes the keys alphabetically, matching the options table.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeData_HotThemeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeData.HotTheme>() {
    /**
     * Positions here decide the branch numbers below: desc is 0, games 1, id 2, img 3, title 4 and
     * type 5. Changing this list means renumbering the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "games", "id", "img",
        "title", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "desc")

    private val nullableListOfGameAdapter: JsonAdapter<List<HomeData.Game>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HomeData.Game::class.java),
            emptySet(), "games")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): HomeData.HotTheme {
        var id: Int? = null
        var desc: String? = null
        var img: String? = null
        var title: String? = null
        var type: String? = null
        var games: List<HomeData.Game>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The -1 branch comes first here, but branch order has no effect because each index
            // matches at most one case.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> desc = nullableStringAdapter.fromJson(reader)
                1 -> games = nullableListOfGameAdapter.fromJson(reader)
                2 -> id = nullableIntAdapter.fromJson(reader)
                3 -> img = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments map the locals onto the constructor without relying on position, even
        // though the locals are declared in a different order from the options.
        return HomeData.HotTheme(
            id = id,
            desc = desc,
            img = img,
            title = title,
            type = type,
            games = games
        )
    }

    override fun toJson(writer: JsonWriter, `value`: HomeData.HotTheme?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        nullableStringAdapter.toJson(writer, `value`.desc)
        writer.name("games")
        nullableListOfGameAdapter.toJson(writer, `value`.games)
        writer.name("id")
        nullableIntAdapter.toJson(writer, `value`.id)
        writer.name("img")
        nullableStringAdapter.toJson(writer, `value`.img)
        writer.name("title")
        nullableStringAdapter.toJson(writer, `value`.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, `value`.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("HomeData.HotTheme").append(')')
        }
}
