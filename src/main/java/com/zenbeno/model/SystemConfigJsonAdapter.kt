/*
 * Reads and writes SystemConfig as JSON, passing each property to an adapter that Moshi resolves
 * once in init. fromJson accepts the three keys in any order, skips unknown ones and builds the
 * config after the object closes. toJson always writes all three keys in a fixed order. API and
 * INSTALLED_API may be absent or null, while landing must be present and non-null.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * 系统配置-json字段
 */
class SystemConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SystemConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("API", "INSTALLED_API", "landing")
    private val nullableListOfHostDataAdapter: JsonAdapter<List<SystemConfig.HostData>?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val systemAnnounceAdapter: JsonAdapter<SystemConfig.SystemAnnounce>
    init {
        // List<HostData> is built as a parameterized type so that Moshi returns a list adapter,
        // which decodes each element as HostData.
        val type = Types.newParameterizedType(List::class.java, SystemConfig.HostData::class.java)
        val emptySet = emptySet<Annotation>()
        nullableListOfHostDataAdapter = moshi.adapter(type, emptySet, "API")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "INSTALLED_API")
        systemAnnounceAdapter = moshi.adapter(SystemConfig.SystemAnnounce::class.java, emptySet, "landing")
    }

    override fun fromJson(reader: JsonReader): SystemConfig {
        reader.beginObject()
        var announce: SystemConfig.SystemAnnounce? = null
        var hostList: List<SystemConfig.HostData>? = null
        var installed: String? = null
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> hostList = nullableListOfHostDataAdapter.fromJson(reader)
                1 -> installed = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for landing fails here, with the key and reader path in
                // the error, instead of waiting for the final check.
                2 -> announce = systemAnnounceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("landing", "landing", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Raises a missing-property error when landing never appeared; for example {"API":[]}
        // fails here even though API parsed.
        val _result = SystemConfig(hostList, installed, announce ?: throw Util.missingProperty("landing", "landing", reader))
        return _result
    }

    override fun toJson(writer: JsonWriter, value: SystemConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("API")
        nullableListOfHostDataAdapter.toJson(writer, value.API)
        writer.name("INSTALLED_API")
        nullableStringAdapter.toJson(writer, value.INSTALLED_API)
        writer.name("landing")
        systemAnnounceAdapter.toJson(writer, value.landing)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SystemConfig)"
}
