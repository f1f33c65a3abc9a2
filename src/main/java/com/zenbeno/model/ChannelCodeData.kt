package com.zenbeno.model

import com.zenbeno.ui.composeApi.MoshiAdapter.SafeString

import y9.j_2

/**
 * Every field defaults to empty, so missing keys in the input still produce a complete object.
 */
@j_2(generateAdapter = true)
data class ChannelCodeData(
    @SafeString
    val channel_name:String="",
    @SafeString
    val channel_code:String="",
    @SafeString
    val channel_identifier_code:String=""
)
