/*
 * Converts between JSON objects and GlobalAdData.Tab with Moshi, and all five fields are optional
 * strings. fromJson reads the object key by key into local variables, matching each name by its
 * index in the options table, and builds the Tab once the object ends. toJson writes the same five
 * keys in the same order. One nullable-string adapter, obtained from Moshi at construction,
 * handles every field in both directions.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 广告数据
 */
class GlobalAdData_TabJsonAdapter(moshi: Moshi) : JsonAdapter<GlobalAdData.Tab>() {
    /**
     * The position of each name here is its case number in fromJson's when, so reordering this
     * list needs the branches reordered too.
     */
    private val _options: JsonReader.Options = JsonReader.Options.of("app", "img", "title", "url", "url2")
    private val _nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "app")

    override fun fromJson(_reader: JsonReader): GlobalAdData.Tab {
        _reader.beginObject()
        var _tmp_app: String? = null
        var _tmp_img: String? = null
        var _tmp_title: String? = null
        var _tmp_url: String? = null
        var _tmp_url2: String? = null
        while(_reader.hasNext()) {
            // Absent keys leave their variable null, so a Tab built from {} has all five fields
            // null; a repeated key keeps its last value.
            when(_reader.selectName(_options)) {
                0 -> _tmp_app = _nullableStringAdapter.fromJson(_reader)
                1 -> _tmp_img = _nullableStringAdapter.fromJson(_reader)
                2 -> _tmp_title = _nullableStringAdapter.fromJson(_reader)
                3 -> _tmp_url = _nullableStringAdapter.fromJson(_reader)
                4 -> _tmp_url2 = _nullableStringAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return GlobalAdData.Tab(_tmp_app, _tmp_img, _tmp_title, _tmp_url, _tmp_url2)
    }

    override fun toJson(_writer: JsonWriter, _value: GlobalAdData.Tab?) {
        if (_value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        with(_writer) {
            name("app")
            _nullableStringAdapter.toJson(this, _value.app)
            name("img")
            _nullableStringAdapter.toJson(this, _value.img)
            name("title")
            _nullableStringAdapter.toJson(this, _value.title)
            name("url")
            _nullableStringAdapter.toJson(this, _value.url)
            name("url2")
            _nullableStringAdapter.toJson(this, _value.url2)
        }
        _writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(GlobalAdData.Tab)"
}
