/*
 * Maps SquareOverviewData.Theme to and from a JSON object with six keys, one of which, games,
 * holds an array. The desc, img, title, type and id fields go through shared scalar adapters. The
 * games field is handled by a list adapter that Moshi builds for a parameterized List type, and
 * that adapter decodes each element with the adapter the Moshi instance resolves for
 * SquareOverviewData.Game. All delegates are resolved in the constructor.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SquareOverviewData_ThemeJsonAdapter(moshi: Moshi) :
        JsonAdapter<SquareOverviewData.Theme>() {
    /**
     * The indices run desc 0, games 1, id 2, img 3, title 4, type 5, and they must stay aligned
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "games", "id", "img",
            "title", "type")

    /**
     * A single String adapter is shared by desc, img, title and type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "desc")

    /**
     * MutableList::class.java is java.util.List, so this describes List<SquareOverviewData.Game>.
     * Moshi's collection adapter reads the array into a new list and returns a JSON null as null.
     */
    private val gamesAdapter: JsonAdapter<List<SquareOverviewData.Game>?> = moshi.adapter(
            Types.newParameterizedType(
                    MutableList::class.java,
                    SquareOverviewData.Game::class.java
            ), emptySet(), "games")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    override fun fromJson(reader: JsonReader): SquareOverviewData.Theme {
        // Every local starts as null, so an absent key yields a null property on the returned
        // Theme.
        var id: Int? = null
        var desc: String? = null
        var games: List<SquareOverviewData.Game>? = null
        var img: String? = null
        var title: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> desc = stringAdapter.fromJson(reader)
                // The whole array, including every nested Game object, is consumed here before the
                // loop moves on to the next key.
                1 -> games = gamesAdapter.fromJson(reader)
                2 -> id = integerAdapter.fromJson(reader)
                3 -> img = stringAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader)
                5 -> type = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SquareOverviewData.Theme(
                desc = desc,
                games = games,
                id = id,
                img = img,
                title = title,
                type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: SquareOverviewData.Theme?) {
        // A null Theme is refused here, so nullable writes need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("games")
        gamesAdapter.toJson(writer, value.games)
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 46 is the exact length of the text: 21 + 18 + 6 for ".Theme" + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(SquareOverviewData.Theme)")
    }
}
