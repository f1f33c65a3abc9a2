package adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** Reads and writes through another adapter; the repositories parse bodies with it. */
class DelegatingJsonAdapter<T>(private val delegate: JsonAdapter<T>) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: T?) = delegate.toJson(writer, value)
}
