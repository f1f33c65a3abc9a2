/*
 * Converts SystemConfig.SystemAnnounce to and from a JSON object with eight required keys, using
 * Moshi. The constructor builds a table of the key names and gets one Boolean, one String and one
 * Int delegate adapter. fromJson matches each incoming name to its index in that table and reads
 * the value with the matching delegate. After the object closes, it checks that every key was seen
 * before building the result. toJson writes all eight keys in the same fixed order, and a null
 * value is rejected on both paths.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemConfig_SystemAnnounceJsonAdapter(moshi: Moshi) : JsonAdapter<SystemConfig.SystemAnnounce>() {
   /**
    * The order of names in this table fixes the index each key gets, and the branches in fromJson
    * switch on those indices, so adding or reordering a name means renumbering those branches.
    */
   private val options: Options
   private val booleanAdapter: JsonAdapter<Boolean>
   private val stringAdapter: JsonAdapter<String>
   private val intAdapter: JsonAdapter<Int>

    init {
        options= Options.of(
            "always_show",
            "button",
            "button_act",
            "content",
            "end_time",
            "show_reset_time",
            "start_time",
            "title"
        )
       // Each delegate is shared by every field of its type, so stringAdapter reads four keys and
       // intAdapter reads three.
       booleanAdapter= moshi.adapter(Boolean::class.java, emptySet(), "always_show")
       stringAdapter= moshi.adapter(String::class.java, emptySet(), "button")
       intAdapter= moshi.adapter(Int::class.java, emptySet(), "end_time")
    }

    override fun fromJson(reader: JsonReader): SystemConfig.SystemAnnounce {

        // Each local stays null until its key is read, which is how the checks after the loop tell
        // that a key was absent.
        var alwaysShow: Boolean? = null
        var button: String? = null
        var buttonAct: String? = null
        var content: String? = null
        var endTime: Int? = null
        var showResetTime: Int? = null
        var startTime: Int? = null
        var title: String? = null
       reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the position of the name in options, or -1 for any other key; for
            // example "end_time" gives 4.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed so the reader
                    // moves on to the next entry, which means unknown keys are ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    alwaysShow = booleanAdapter.fromJson(reader)
                    // An explicit JSON null fails at once, and the error names the key. If a key
                    // appears twice, the later value overwrites the earlier one.
                    if (alwaysShow == null) {
                        throw Util.unexpectedNull("always_show", "always_show", reader)
                    }
                }
                1 -> {
                    button = stringAdapter.fromJson(reader)
                    if (button == null) {
                        throw Util.unexpectedNull("button", "button", reader)
                    }
                }
                2 -> {
                    buttonAct = stringAdapter.fromJson(reader)
                    if (buttonAct == null) {
                        throw Util.unexpectedNull("button_act", "button_act", reader)
                    }
                }
                3 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                4 -> {
                    endTime = intAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull("end_time", "end_time", reader)
                    }
                }
                5 -> {
                    showResetTime = intAdapter.fromJson(reader)
                    if (showResetTime == null) {
                        throw Util.unexpectedNull("show_reset_time", "show_reset_time", reader)
                    }
                }
                6 -> {
                    startTime = intAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("start_time", "start_time", reader)
                    }
                }
                7 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
            }
        }

        reader.endObject()
        // Only the first absent key in this order is reported; if content and title are both
        // missing, the error names content.
        if (alwaysShow == null) {
            throw Util.missingProperty("always_show", "always_show", reader)
        } else if (button == null) {
            throw Util.missingProperty("button", "button", reader)
        } else if (buttonAct == null) {
            throw Util.missingProperty("button_act", "button_act", reader)
        } else if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        } else if (endTime == null) {
            throw Util.missingProperty("end_time", "end_time", reader)
        } else if (showResetTime == null) {
            throw Util.missingProperty("show_reset_time", "show_reset_time", reader)
        } else if (startTime == null) {
            throw Util.missingProperty("start_time", "start_time", reader)
        } else if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        } else {
            // Every local has been checked for null above, so all eight are passed as non-null
            // values.
            return SystemConfig.SystemAnnounce(
                alwaysShow,
                button,
                buttonAct,
                content,
                endTime,
                showResetTime,
                startTime,
                title
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SystemConfig.SystemAnnounce?) {
        // A null value is rejected instead of being written as JSON null, so nullable values need
        // the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
           // All eight keys are always written, in the same order as the options table.
           writer.beginObject()
            writer.name("always_show")
           booleanAdapter.toJson(writer, value_.alwaysShow)
            writer.name("button")
           stringAdapter.toJson(writer, value_.button)
            writer.name("button_act")
           stringAdapter.toJson(writer, value_.buttonAct)
            writer.name("content")
           stringAdapter.toJson(writer, value_.content)
            writer.name("end_time")
           intAdapter.toJson(writer, value_.endTime)
            writer.name("show_reset_time")
           intAdapter.toJson(writer, value_.showResetTime)
            writer.name("start_time")
           intAdapter.toJson(writer, value_.startTime)
            writer.name("title")
           stringAdapter.toJson(writer, value_.title)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity of 49 equals the length of the fixed label that is appended.
        return buildString(49) { append("GeneratedJsonAdapter(SystemConfig.SystemAnnounce)") }
    }
}
