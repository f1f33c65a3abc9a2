/*
 * Maps a banner entry between a JSON object with image and media keys and GameDetailData.Banner,
 * using one string adapter for both. Reading leaves an absent key null, keeps the last of repeated
 * keys and skips unknown ones. Writing emits image, then media.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GameDetailData_BannerJsonAdapter(moshi: Moshi) : JsonAdapter<GameDetailData.Banner>() {
    /**
     * Position 0 is image and position 1 is media, matching the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "media")

    private val stringAdapter: JsonAdapter<String> =
          moshi.adapter(String::class.java, setOf(), "image")

    override fun fromJson(reader: JsonReader): GameDetailData.Banner {
        var image: String? = null
        var media: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = stringAdapter.fromJson(reader)
                }
                1 -> {
                    media = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameDetailData.Banner(image, media)
    }

    override fun toJson(writer: JsonWriter, value: GameDetailData.Banner?) {
        // A null Banner is refused before beginObject, so the writer receives nothing for it.
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("media")
        stringAdapter.toJson(writer, value.media)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GameDetailData.Banner)"
    }
}
