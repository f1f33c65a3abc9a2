/*
 * Three channel strings that default to empty; @SafeString makes the Moshi adapter read them
 * through the SafeString-qualified String adapter.
 */
package com.zenbeno.model

import com.zenbeno.ui.composeApi.MoshiAdapter.SafeString

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelCodeData(
    @SafeString
    val channel_name:String="",
    @SafeString
    val channel_code:String="",
    @SafeString
    val channel_identifier_code:String=""
)
