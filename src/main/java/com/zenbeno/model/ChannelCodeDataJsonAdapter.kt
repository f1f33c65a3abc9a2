package com.zenbeno.model

import com.zenbeno.ui.composeApi.MoshiAdapter.SafeString

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2

import java.lang.reflect.Constructor

import qd.m_2

import z9.b_2

/**
 * JSON adapter for [ChannelCodeData]; fields missing from the input fall back to the constructor defaults.
 */
class ChannelCodeDataJsonAdapter(moshi: o_2) : k_2<ChannelCodeData>() {
    private val options: JsonReader.a_2 = JsonReader.a_2.a("channel_name", "channel_code", "channel_identifier_code")
    private val stringAtSafeStringAdapter: k_2<String> = moshi.b(String::class.java, m_2.n0(SafeString()), "channel_name")
    @Volatile
    private var constructorRef: Constructor<ChannelCodeData>? = null

    override fun a(reader: JsonReader): ChannelCodeData {
        // Moshi-style reader calls: b() opens the JSON object and d() closes it once every field
        // is consumed.
        reader.b()
        // Every bit starts set, meaning "use default"; each field read clears its own bit.
        var i = -1
        var str:String?=null
        var str2:String?=null
        var str3:String?=null
        while (reader.f()) {
            when (reader.q(this.options)) {
                0 -> {
                    // An explicit JSON null for a field throws rather than falling back to the
                    // default.
                    str = stringAtSafeStringAdapter.a(reader) ?: throw b_2.m("channel_name", "channel_name", reader)
                    // clear the "use default" bit of this field
                    i = i and 1.inv()
                }
                1 -> {
                    str2 = stringAtSafeStringAdapter.a(reader) ?: throw b_2.m("channel_code", "channel_code", reader)
                    i = i and 2.inv()
                }
                2 -> {
                    str3 = stringAtSafeStringAdapter.a(reader) ?: throw b_2.m("channel_identifier_code", "channel_identifier_code", reader)
                    i = i and 4.inv()
                }
                -1 -> {
                    // Unknown keys: s() skips the name and t() skips its value.
                    reader.s()
                    reader.t()
                }
            }
        }
        reader.d()
        // -8 is -1 with bits 1, 2 and 4 cleared, so all three fields were present and the public
        // constructor needs no defaults.
        if (i == -8) {
            return ChannelCodeData(str as String, str2 as String, str3 as String)
        }
        var constructor2:Constructor< ChannelCodeData>? = this.constructorRef
        if (constructor2 == null) {
            // Synthetic defaults constructor: the three strings, then the bit mask and a marker
            // parameter; it is looked up once and cached.
            val constructor3 = ChannelCodeData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, b_2.c)

            this.constructorRef = constructor3
            constructor2 = constructor3

        }
        // Fields still null here have their bit set, so the constructor substitutes the declared
        // defaults.
        val newInstance = constructor2.newInstance(str, str2, str3, i, null)
        return newInstance
    }

    override fun e(writer: y9.m_2, value_: ChannelCodeData?) {
        // Null is rejected here; nullable values need a null-safe wrapper adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.g("channel_name")
        stringAtSafeStringAdapter.e(writer, value_.channel_name)
        writer.g("channel_code")
        stringAtSafeStringAdapter.e(writer, value_.channel_code)
        writer.g("channel_identifier_code")
        stringAtSafeStringAdapter.e(writer, value_.channel_identifier_code)
        writer.e()
    }

  override fun toString(): String = b.b_2.g(37, "GeneratedJsonAdapter(ChannelCodeData)", "toString(...)")

}
