/*
 * Converts an Article to and from a JSON object with Moshi, using the keys data, id, image, slogen
 * and title. The constructor looks up one delegate adapter per value type, and both directions
 * reuse them. fromJson matches each key against the options table, fills nullable locals, and then
 * builds Article. toJson writes every key in a fixed order. The three string keys share a single
 * adapter.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeModel.ThemePageData.Article
import com.zenbeno.ui.composeModel.ThemePageData.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ThemePageData_ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {
    /**
     * Key order here fixes the indices that selectName returns, so the when branches below must
     * keep the same order; for example, "slogen" is index 3 and fills slogen.
     */
    val options: JsonReader.Options = JsonReader.Options.of("data", "id", "image", "slogen", "title")
    val dataAdapter = moshi.adapter<List<Data>>(Types.newParameterizedType(List::class.java, Data::class.java), emptySet(), "data")
    val idAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader) = reader.run {
        var data: List<Data>? = null
        var id: Int? = null
        var image: String? = null
        var slogen: String? = null
        var title: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> data = dataAdapter.fromJson(this)
                1 -> id = idAdapter.fromJson(this)
                2 -> image = stringAdapter.fromJson(this)
                3 -> slogen = stringAdapter.fromJson(this)
                4 -> title = stringAdapter.fromJson(this)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        Article(data = data, id = id, image = image, slogen = slogen, title = title)
    }

    override fun toJson(writer: JsonWriter, value: Article?): Unit = writer.run {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        beginObject()
        name("data")
        dataAdapter.toJson(this, value.data)
        name("id")
        idAdapter.toJson(this, value.id)
        name("image")
        stringAdapter.toJson(this, value.image)
        name("slogen")
        stringAdapter.toJson(this, value.slogen)
        name("title")
        stringAdapter.toJson(this, value.title)
        endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ThemePageData.Article)".toString()
}
