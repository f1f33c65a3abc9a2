package com.zenbeno.ui.composeModel

import y9.j_2

/**
 * Moshi's generated adapter is CommonResponseJsonAdapter.
 */
@j_2(generateAdapter = true)
data class CommonResponse(
  val status: Boolean,
  val msg: String? = null
)
