/*
 * Converts a game detail JSON object to and from GameDetailData by handing each of six known keys
 * to a delegate adapter, which is fetched from Moshi once when this adapter is built. Reading
 * walks the object key by key. A repeated key keeps its last value, unknown keys are skipped, and
 * absent keys stay null before the six-argument constructor runs. Writing emits all six names in
 * the same fixed order, each followed by its delegate's output.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GameDetailDataJsonAdapter(moshi: Moshi) : JsonAdapter<GameDetailData>() {
    /**
     * selectName returns the position of a name in this list, so the branch numbers in fromJson
     * must follow this exact order. Inserting or reordering a name here without renumbering those
     * branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ads", "app", "cmtsposters", "forever",
          "hotdownload", "otherapp")

    private val adsAdapter: JsonAdapter<List<GameDetailData.Ad>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, GameDetailData.Ad::class.java),
                setOf(), "ads")

    private val appAdapter: JsonAdapter<GameDetailData.App> =
          moshi.adapter(GameDetailData.App::class.java, setOf(), "app")

    private val cmtsPostersAdapter: JsonAdapter<List<GameDetailData.Editor>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, GameDetailData.Editor::class.java),
                setOf(), "cmtsposters")

    private val foreverAdapter: JsonAdapter<String> =
          moshi.adapter(String::class.java, setOf(), "forever")

    private val hotDownloadAdapter: JsonAdapter<List<GameDetailData.Hotdownload>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, GameDetailData.Hotdownload::class.java),
                setOf(), "hotdownload")

    /**
     * This is a nested parameterized type: a JSON array whose elements are themselves arrays of
     * Otherapp objects, such as [[{…},{…}],[{…}]].
     */
    private val otherAppAdapter: JsonAdapter<List<List<GameDetailData.Otherapp>>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
                GameDetailData.Otherapp::class.java)), setOf(), "otherapp")

    override fun fromJson(reader: JsonReader): GameDetailData {
        var ads: List<GameDetailData.Ad>? = null
        var app: GameDetailData.App? = null
        var cmtsposters: List<GameDetailData.Editor>? = null
        var forever: String? = null
        var hotdownload: List<GameDetailData.Hotdownload>? = null
        var otherapp: List<List<GameDetailData.Otherapp>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ads = adsAdapter.fromJson(reader)
                }
                1 -> {
                    app = appAdapter.fromJson(reader)
                }
                2 -> {
                    cmtsposters = cmtsPostersAdapter.fromJson(reader)
                }
                3 -> {
                    forever = foreverAdapter.fromJson(reader)
                }
                4 -> {
                    hotdownload = hotDownloadAdapter.fromJson(reader)
                }
                5 -> {
                    otherapp = otherAppAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so that name is
                    // skipped explicitly before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the input reach the constructor as null, and nothing here rejects an
        // object that has none of the six keys, so {} gives all-null fields.
        return GameDetailData(ads, app, cmtsposters, forever, hotdownload, otherapp)
    }

    override fun toJson(writer: JsonWriter, value: GameDetailData?) {
        // A null top-level value is refused before beginObject, so nothing partial is written for
        // it.
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ads")
        adsAdapter.toJson(writer, value.ads)
        writer.name("app")
        appAdapter.toJson(writer, value.app)
        writer.name("cmtsposters")
        cmtsPostersAdapter.toJson(writer, value.cmtsposters)
        writer.name("forever")
        foreverAdapter.toJson(writer, value.forever)
        writer.name("hotdownload")
        hotDownloadAdapter.toJson(writer, value.hotdownload)
        writer.name("otherapp")
        otherAppAdapter.toJson(writer, value.otherapp)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GameDetailData)"
    }
}
