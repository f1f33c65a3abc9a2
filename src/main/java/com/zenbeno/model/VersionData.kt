package com.zenbeno.model

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a reply missing any of these keys still parses.
 */
@JsonClass(generateAdapter = true)
data class VersionData(
    val msg: String?,
    val status: Boolean?,
    val ver: String?, //版本名
    val vercode: Int?, //版本碼
    val leastvercode: Int?, //最低版本碼
    val updateurl: String?, //更新網址
    val content: String?, //更新的訊息
    val url1: String?,
    val url2: String?,
)
