/*
 * Holds a token reply's message, status flag and token, with a Moshi-generated adapter.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenData(
    val msg:String,
    val status: Boolean,
    val token: String,
)
