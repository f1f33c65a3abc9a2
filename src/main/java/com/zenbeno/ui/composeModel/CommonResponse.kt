package com.zenbeno.ui.composeModel

import com.squareup.moshi.JsonClass

/**
 * Response with a required status flag and an optional msg that defaults to null.
 */
@JsonClass(generateAdapter = true)
data class CommonResponse(
  val status: Boolean,
  val msg: String? = null
)
