/*
 * Converts ChannelCodeData to and from JSON with Moshi. fromJson matches each key against the
 * options table, reads known values through one SafeString-qualified String adapter, and records
 * in a bitmask which fields appeared. If all three appeared, it calls the primary constructor;
 * otherwise it uses the defaults constructor found by reflection, so absent fields get their
 * Kotlin defaults. toJson always writes all three fields in a fixed order. The constructor cache
 * is shared by every call.
 */
package com.zenbeno.model

import com.zenbeno.ui.composeApi.MoshiAdapter.SafeString

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ChannelCodeData]; fields missing from the input fall back to the constructor defaults.
 */
class ChannelCodeDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelCodeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channel_name", "channel_code", "channel_identifier_code")
    private val stringAtSafeStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(SafeString()), "channel_name")
    @Volatile
    private var constructorRef: Constructor<ChannelCodeData>? = null

    override fun fromJson(reader: JsonReader): ChannelCodeData {
        // beginObject() opens the JSON object and endObject() closes it once every field
        // is consumed.
        reader.beginObject()
        // mask starts as all ones, and bits 0, 1 and 2 are cleared when channel_name, channel_code
        // and channel_identifier_code arrive; any bit still set tells the defaults constructor to
        // use that parameter's default.
        var mask = -1
        var channelName:String?=null
        var channelCode:String?=null
        var channelIdentifierCode:String?=null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A key that is present with an explicit JSON null throws here instead of
                    // falling back to the default.
                    channelName = stringAtSafeStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_name", "channel_name", reader)
                    // clear the "use default" bit of this field
                    mask = mask and 1.inv()
                }
                1 -> {
                    channelCode = stringAtSafeStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_code", "channel_code", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    channelIdentifierCode = stringAtSafeStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_identifier_code", "channel_identifier_code", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys: skipName() skips the name and skipValue() its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three low bits cleared means -1 and not 7, which is -8, so every key arrived and no
        // defaults are needed.
        if (mask == -8) {
            return ChannelCodeData(channelName as String, channelCode as String, channelIdentifierCode as String)
        }
        // The volatile field is read once; concurrent first calls may each look the constructor
        // up, which only repeats the same lookup.
        var localConstructor:Constructor< ChannelCodeData>? = this.constructorRef
        if (localConstructor == null) {
            val foundConstructor = ChannelCodeData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)

            this.constructorRef = foundConstructor
            localConstructor = foundConstructor

        }
        // Fields that never arrived are still null here and are replaced by defaults because their
        // mask bits are set; for example, only channel_code present gives mask -3.
        val newInstance = localConstructor.newInstance(channelName, channelCode, channelIdentifierCode, mask, null)
        return newInstance
    }

    override fun toJson(writer: JsonWriter, value_: ChannelCodeData?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_name")
        stringAtSafeStringAdapter.toJson(writer, value_.channel_name)
        writer.name("channel_code")
        stringAtSafeStringAdapter.toJson(writer, value_.channel_code)
        writer.name("channel_identifier_code")
        stringAtSafeStringAdapter.toJson(writer, value_.channel_identifier_code)
        writer.endObject()
    }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("ChannelCodeData").append(')') }

}
