/*
 * Reads and writes GameLibraryOverviewData as a JSON object with the keys "ads" and "filters",
 * handing each value to a nullable adapter that is fetched from the Moshi instance when the
 * adapter is built. fromJson matches each name against options by index and builds the result from
 * whatever was found, and toJson writes both names on every call. The class is declared as
 * JsonAdapter<Any>, so toJson casts its argument and throws ClassCastException for any other type.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

@OptIn(ExperimentalStdlibApi::class)
class GameLibraryOverviewDataJsonAdapter(moshi: Moshi):
    JsonAdapter<Any>() {

    /**
     * selectName returns the position in this list, 0 for "ads" and 1 for "filters", which the
     * when branches in fromJson depend on; reordering the names means renumbering those branches.
     */
    private val options = JsonReader.Options.of("ads", "filters")

    // Adapter for the parameterized type List<Ad>
    private val nullableListOfAdAdapter:
        JsonAdapter<List<GameLibraryOverviewData.Ad>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
        GameLibraryOverviewData.Ad::class.java), emptySet(), "ads")

    private val nullableFiltersAdapter: JsonAdapter<GameLibraryOverviewData.Filters?> =
        moshi.adapter(GameLibraryOverviewData.Filters::class.java, emptySet(), "filters")

    /**
     * The capacity 45 is the exact length: 21 characters for "GeneratedJsonAdapter(", 23 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("GameLibraryOverviewData").append(')') }


    override fun fromJson(reader: JsonReader): GameLibraryOverviewData? {
        var _reader: JsonReader = reader
        // The reader must be positioned at a JSON object; beginObject throws on anything else,
        // including a JSON null.
        _reader.beginObject()
        // A key absent from the JSON leaves its value null, and a key that appears twice keeps its
        // last value.
        var ads: List<GameLibraryOverviewData.Ad>? = null
        var filters: GameLibraryOverviewData.Filters? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -0x01 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                0x00 -> ads = nullableListOfAdAdapter.fromJson(_reader)
                0x01 -> filters = nullableFiltersAdapter.fromJson(_reader)
            }
        }
        _reader.endObject()
        return GameLibraryOverviewData(
            ads = ads,
            filters = filters
        )
    }

    override fun toJson(writer: JsonWriter, value_: Any?) {
        var _writer: JsonWriter = writer
        // A null value throws instead of writing JSON null, and a non-null value of another type
        // fails the cast.
        val _value: GameLibraryOverviewData = if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            value_ as GameLibraryOverviewData
        }
        _writer.beginObject()
        _writer.name("ads")
        nullableListOfAdAdapter.toJson(_writer, _value.ads)
        _writer.name("filters")
        nullableFiltersAdapter.toJson(_writer, _value.filters)
        _writer.endObject()
    }
}
