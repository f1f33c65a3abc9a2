/*
 * Reads and writes Data as a JSON object with the keys id, app, content and image, using Moshi.
 * Nested app objects go through the adapter Moshi supplies for App, and content and image share
 * one string adapter. fromJson passes all four locals to Data by position, so their order must
 * follow the Data constructor.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeModel.ThemePageData.App
import com.zenbeno.ui.composeModel.ThemePageData.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThemePageData_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {

    val options: JsonReader.Options = JsonReader.Options.of("id", "app", "content", "image")
    val idAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")
    val appAdapter = moshi.adapter<App>(App::class.java, emptySet(), "app")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader) = reader.run {
        var id: Int? = null
        var app: App? = null
        var content: String? = null
        var image: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> id = idAdapter.fromJson(this)
                1 -> app = appAdapter.fromJson(this)
                2 -> content = stringAdapter.fromJson(this)
                3 -> image = stringAdapter.fromJson(this)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        Data(id, app, content, image)
    }

    /**
     * Every key is written even when its field is null. Whether those null pairs appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("app")
        appAdapter.toJson(writer, value.app)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ThemePageData.Data)".toString()
}
