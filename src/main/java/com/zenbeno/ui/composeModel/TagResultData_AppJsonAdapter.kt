/*
 * Converts a tag result's App entry to and from a JSON object with the keys id, icon, image,
 * labels, name and url. Delegate adapters are fetched once from Moshi when the adapter is
 * constructed. fromJson routes each key's value to its delegate, and toJson writes all six keys in
 * one fixed order.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeApi.MoshiAdapter.SafeString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TagResultData_AppJsonAdapter(moshi: Moshi) : JsonAdapter<TagResultData.App>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; for example, "labels" yields 3.
     */
    private val options = JsonReader.Options.of("id", "icon", "image", "labels", "name", "url")

    private val idAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "icon")

    /**
     * This adapter is looked up with the SafeString qualifier, so image text is read and written
     * by whatever adapter Moshi has for that qualified String rather than by stringAdapter.
     */
    private val imageAdapter = moshi.adapter<String>(String::class.java, setOf(SafeString()), "image")

    /**
     * Labels are parsed as a list of string lists, for example [["a","b"],["c"]].
     */
    private val labelsAdapter = moshi.adapter<List<List<String>>?>(
        Types.newParameterizedType(
            MutableList::class.java, Types.newParameterizedType(
                MutableList::class.java, String::class.java
            )
        ), emptySet(), "labels"
    )

    private val urlAdapter = moshi.adapter<TagResultData.Url>(TagResultData.Url::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): TagResultData.App {
        var id: Int? = null
        var icon: String? = null
        var image: String? = null
        var labels: List<List<String>>? = null
        var name: String? = null
        var url: TagResultData.Url? = null

        reader.beginObject()
        // Keys may come in any order, and if a key repeats, the last value wins. Any key that
        // never appears leaves its variable null in the constructed App.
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

                5 -> url = urlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TagResultData.App(id, icon, image, labels, name, url)
    }

    override fun toJson(writer: JsonWriter, value_: TagResultData.App?) {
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
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TagResultData.App)"
    }
}
