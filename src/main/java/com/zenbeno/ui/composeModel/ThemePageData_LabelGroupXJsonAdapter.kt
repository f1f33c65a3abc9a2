/*
 * Moshi adapter for LabelGroupX: four string keys (desc, img, title, type), a list of Game objects
 * and an integer id. The games list uses an adapter built for List<Game>, which in turn relies on
 * the adapter Moshi holds for Game. fromJson fills six nullable locals in one pass and builds
 * LabelGroupX with named arguments. toJson writes the six keys in the options order.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeModel.ThemePageData.Game
import com.zenbeno.ui.composeModel.ThemePageData.LabelGroupX
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ThemePageData_LabelGroupXJsonAdapter(moshi: Moshi) : JsonAdapter<LabelGroupX>() {

    val options: JsonReader.Options = JsonReader.Options.of("desc", "games", "id", "img", "title", "type")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "desc")
    /**
     * Types.newParameterizedType builds the List<Game> type at run time, because a plain class
     * literal would lose the element type.
     */
    val gamesAdapter = moshi.adapter<List<Game>>(Types.newParameterizedType(List::class.java, Game::class.java), emptySet(), "games")
    val idAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    override fun fromJson(reader: JsonReader) = reader.run {
        var desc: String? = null
        var games: List<Game>? = null
        var id: Int? = null
        var img: String? = null
        var title: String? = null
        var type: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // Inside run, reader and this are the same JsonReader, so these calls behave like
                // the this-based calls in the other adapters.
                0 -> desc = stringAdapter.fromJson(reader)
                1 -> games = gamesAdapter.fromJson(reader)
                2 -> id = idAdapter.fromJson(reader)
                3 -> img = stringAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader)
                5 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    skipName()
                    skipValue()
                }
                else -> Unit
            }
        }
        endObject()

        // Named arguments let the constructor's parameter order differ from the JSON key order.
        LabelGroupX(id = id, desc = desc, img = img, title = title, type = type, games = games)
    }

    override fun toJson(writer: JsonWriter, value: LabelGroupX?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("games")
        gamesAdapter.toJson(writer, value.games)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ThemePageData.LabelGroupX)".toString()
}
