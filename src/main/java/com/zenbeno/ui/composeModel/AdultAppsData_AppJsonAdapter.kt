/*
 * Reads and writes one AdultAppsData.App object, mapping nine JSON keys to the constructor
 * parameters of the same names. Each value type gets one child adapter from Moshi, shared where
 * the types match: the string adapter serves desc, icon and name, and the Int adapter serves
 * downloads and id. Every field is nullable, so this adapter raises no missing-property error, and
 * absent keys simply stay null. Nested tags and urls are delegated to the adapters Moshi returns
 * for Tag and Urls.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AdultAppsData_AppJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdultAppsData.App>() {
    /**
     * The position of each name is the index selectName returns, so the when branches 0 to 8 must
     * follow this exact order. Inserting a key in the middle would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "downloads", "icon", "id", "name",
            "platforms", "score", "tags", "urls")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * The boxed type lets a JSON null come back as null for both downloads and id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "downloads")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "platforms")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "score")

    private val listOfTagAdapter: JsonAdapter<List<AdultAppsData.Tag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdultAppsData.Tag::class.java), emptySet(),
            "tags")

    private val urlsAdapter: JsonAdapter<AdultAppsData.Urls?> =
        moshi.adapter(AdultAppsData.Urls::class.java, emptySet(), "urls")

    override fun toString(): String = "GeneratedJsonAdapter(AdultAppsData.App)"

    override fun fromJson(reader: JsonReader): AdultAppsData.App {
        reader.beginObject()
        var desc: String? = null
        var downloads: Int? = null
        var icon: String? = null
        var id: Int? = null
        var name: String? = null
        var platforms: List<String>? = null
        var score: Double? = null
        var tags: List<AdultAppsData.Tag>? = null
        var urls: AdultAppsData.Urls? = null
        // Unknown keys take the -1 branch, which skips both the name and the whole value,
        // including nested objects or arrays, so the reader stays on the next key. For example,
        // {"id":5,"name":"A","beta":{"x":1}} yields an App with id 5, name "A" and every other
        // field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> desc = stringAdapter.fromJson(reader)
                1 -> downloads = nullableIntAdapter.fromJson(reader)
                2 -> icon = stringAdapter.fromJson(reader)
                3 -> id = nullableIntAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                5 -> platforms = listOfStringAdapter.fromJson(reader)
                6 -> score = doubleAdapter.fromJson(reader)
                7 -> tags = listOfTagAdapter.fromJson(reader)
                8 -> urls = urlsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that was never read leaves its parameter null, which the all-nullable
        // constructor accepts.
        return AdultAppsData.App(
            desc = desc,
            downloads = downloads,
            icon = icon,
            id = id,
            name = name,
            platforms = platforms,
            score = score,
            tags = tags,
            urls = urls
        )
    }

    override fun toJson(writer: JsonWriter, value: AdultAppsData.App?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field's name is handed to the writer in the same fixed order, whether or not the
        // value is null.
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("downloads")
        nullableIntAdapter.toJson(writer, value.downloads)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("platforms")
        listOfStringAdapter.toJson(writer, value.platforms)
        writer.name("score")
        doubleAdapter.toJson(writer, value.score)
        writer.name("tags")
        listOfTagAdapter.toJson(writer, value.tags)
        writer.name("urls")
        urlsAdapter.toJson(writer, value.urls)
        writer.endObject()
    }
}
