/*
 * Reads and writes CommonResponse as JSON, with status required and msg optional with a default.
 * While reading, fromJson records in mask0 whether msg was present. If it was, fromJson calls the
 * primary constructor. Otherwise it calls Kotlin's defaults constructor with the mask, so the
 * declared default for msg applies.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CommonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommonResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "msg")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
      "status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  /**
   * Caches the defaults constructor, found once by reflection and then reused; two threads racing
   * here each store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CommonResponse>? = null

  override fun fromJson(reader: JsonReader): CommonResponse {
    reader.beginObject()
    var status: Boolean? = null
    var msg: String? = null
    // Bit 1 is cleared once "msg" has been read, so its default is not applied
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for status throws unexpectedNull; an absent status key is caught
        // later by missingProperty.
        0 -> status = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("status", "status", reader)
        1 -> {
          msg = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 1 cleared is -3, which means msg was read and no default is needed.
    if (mask0 == -3) {
      return CommonResponse(
          status = status ?: throw Util.missingProperty("status", "status", reader),
          msg = msg
      )
    } else {
      val localConstructor: Constructor<CommonResponse> = this.constructorRef
          ?: CommonResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bit 1 still set in the mask tells this constructor to use msg's default; the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          status ?: throw Util.missingProperty("status", "status", reader),
          msg,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CommonResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    booleanAdapter.toJson(writer, value.status)
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(CommonResponse)") }
}
