/*
 * Converts between JSON and SystemConfig.HostData, whose two string fields are both required. One
 * non-null string adapter serves both keys. fromJson rejects an explicit null as soon as that
 * value is read, but it rejects a missing key only after the object ends. toJson writes apiHost
 * and then speedTest.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 域名配置-json
 */
class SystemConfig_HostDataJsonAdapter(moshi: Moshi) : JsonAdapter<SystemConfig.HostData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apiHost", "speedTest")
    /**
     * "apiHost" names the field for Moshi's lookup; the same adapter also decodes speedTest.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "apiHost")
    override fun fromJson(_reader: JsonReader): SystemConfig.HostData {
        var _tmp_apiHost: String? = null
        var _tmp_speedTest: String? = null
        _reader.beginObject()
        while(_reader.hasNext()) {
            when(_reader.selectName(options)) {
                // A null value such as {"apiHost":null} throws here, with the key and reader path,
                // and never reaches the missing-key check.
                0 -> _tmp_apiHost = stringAdapter.fromJson(_reader)?: throw Util.unexpectedNull("apiHost", "apiHost", _reader)
                1 -> _tmp_speedTest = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("speedTest", "speedTest", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // The fields are checked in order, so input missing both keys reports apiHost first, and
        // {"apiHost":"a"} fails on speedTest.
        var _result = SystemConfig.HostData(_tmp_apiHost ?: throw Util.missingProperty("apiHost", "apiHost", _reader), _tmp_speedTest ?: throw Util.missingProperty("speedTest", "speedTest", _reader))
        return _result
    }

    override fun toJson(_writer: JsonWriter, _value: SystemConfig.HostData?) {
        if (_value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        with(_writer) {
            name("apiHost")
            stringAdapter.toJson(this, _value.apiHost)
            name("speedTest")
            stringAdapter.toJson(this, _value.speedTest)
        }
        _writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SystemConfig.HostData)"
}
