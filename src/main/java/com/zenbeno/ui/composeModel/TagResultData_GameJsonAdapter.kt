/*
 * Converts a tag result's Game entry to and from a JSON object with the same six keys as App. It
 * differs in two places: url is a plain string read by the shared stringAdapter, and labels are
 * nested lists of untyped values. fromJson routes each key to its delegate, and toJson writes the
 * keys in a fixed order.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeApi.MoshiAdapter.SafeString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TagResultData_GameJsonAdapter(moshi: Moshi) : JsonAdapter<TagResultData.Game>() {
    private val options = JsonReader.Options.of("id", "icon", "image", "labels", "name", "url")

    private val idAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "icon")

    private val imageAdapter = moshi.adapter<String>(String::class.java, setOf(SafeString()), "image")

    /**
     * Inner elements are typed as Any, so Moshi's object adapter decides each element's runtime
     * type; a JSON number such as 3 comes back as the Double 3.0.
     */
    private val labelsAdapter = moshi.adapter<List<List<Any?>>?>(
        Types.newParameterizedType(
            MutableList::class.java, Types.newParameterizedType(
                MutableList::class.java, Any::class.java
            )
        ), emptySet(), "labels"
    )

    override fun fromJson(reader: JsonReader): TagResultData.Game {
        var id: Int? = null
        var icon: String? = null
        var image: String? = null
        var name: String? = null
        var url: String? = null
        var labels: List<List<Any?>>? = null

        reader.beginObject()
        // Unknown keys are skipped along with their values, and a key missing from the JSON leaves
        // its variable null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = idAdapter.fromJson(reader)

                1 -> icon = stringAdapter.fromJson(reader)

                2 -> image = imageAdapter.fromJson(reader)

                3 -> labels = labelsAdapter.fromJson(reader)

                4 -> name = stringAdapter.fromJson(reader)

                5 -> url = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Game takes labels last, unlike App, so the argument order here must match Game's
        // constructor rather than the key order in options.
        return TagResultData.Game(id, icon, image, name, url, labels)
    }

    override fun toJson(writer: JsonWriter, value_: TagResultData.Game?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)

        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)

        writer.name("image")
        imageAdapter.toJson(writer, value_.image)

        writer.name("labels")
        labelsAdapter.toJson(writer, value_.labels)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TagResultData.Game)"
    }
}
