/*
 * Holds a popup list response with optional entries, a success flag and a page total; position is
 * the only mutable field in an entry.
 */
package com.zenbeno.model

data class InitialPopData(
    /* 数据 */
    val data: List<Data>?,
    /* 是否成功 */
    private val status: Boolean?,
    /* 总页 */
    val total: Int?
) {
    data class Data(
        /* 包名 */
        val app: String,
        /* 弹窗图片 */
        val image: String,
        val title: String,
        val url: String,
        /* 排序 */
        val sort: Int,
        /* 位置 */
        var position: Int
    )
}
