/*
 * Converts HomeData.FriendlyLink to and from a JSON object with the keys friendlylink_id, img,
 * title and url. fromJson walks the object's names, matches each against the options table, and
 * hands the value to a shared nullable Int or String adapter. toJson writes the same four keys
 * back in a fixed order. Both value adapters are resolved from Moshi once, at construction, and
 * reused on every call.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeData_FriendlyLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeData.FriendlyLink>() {
    /**
     * selectName returns the position of the name in this list, so this order must match the when
     * branches in fromJson: friendlylink_id is 0 and url is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("friendlylink_id", "img", "title",
        "url")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "friendlylink_id")

    /**
     * One adapter serves img, title and url; the "img" argument is only the field name passed to
     * the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "img")

    override fun fromJson(reader: JsonReader): HomeData.FriendlyLink {
        var id: Int? = null
        var img: String? = null
        var title: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> img = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeData.FriendlyLink(
                friendlylink_id = id,
                img = img,
                title = title,
                url = url
                )
    }

    override fun toJson(writer: JsonWriter, `value`: HomeData.FriendlyLink?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friendlylink_id")
        nullableIntAdapter.toJson(writer, `value`.friendlylink_id)
        writer.name("img")
        nullableStringAdapter.toJson(writer, `value`.img)
        writer.name("title")
        nullableStringAdapter.toJson(writer, `value`.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, `value`.url)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length of the result: 21 characters of prefix, 21 of the
     * type name, and the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("HomeData.FriendlyLink").append(')')
        }
}
