/*
 * Holds the three ad lists that a JSON payload carries under ball, pop and tab, and maps each
 * entry to its own nested type. Every list and every field is nullable, so an absent key parses to
 * null rather than failing. Each nested type extends BaseAdData and exposes its image, title and
 * two URLs through the display properties. Those properties turn null into an empty string, so
 * readers always receive a non-null String.
 */
package com.zenbeno.model

import com.zenbeno.model.Base.BaseAdData
import com.squareup.moshi.JsonClass

/**
 * 全局广告实体类
 */
@JsonClass(generateAdapter = true)
data class GlobalAdData(
    val ball: List<Ball>?,
    val pop: List<Pop>?,
    val tab: List<Tab>?
){
    /**
     * Ball has only the four fields that its display properties read.
     */
    @JsonClass(generateAdapter = true)
    data class Ball(
        val img: String?,
        val title: String?,
        val url: String?,
        val url2 : String?
    ) : BaseAdData() {
        override val displayImg: String get() {
            return img ?: ""
        }

        override val displayTitle: String get() {
            return title ?: ""
        }

        override val displayUrl: String get() {
            return url ?: ""
        }

        override val displayUrl2: String get() {
            return url2 ?: ""
        }
    }

    /**
     * Pop also carries app and sort, which its display properties do not read.
     */
    @JsonClass(generateAdapter = true)
    data class Pop(
        val app: String?,
        val img: String?,
        val title: String?,
        val url: String?,
        val sort: Int?,
        val url2 : String?
    ) : BaseAdData() {

        override val displayImg: String get() {
            return img ?: ""
        }

        override val displayTitle: String get() {
            return title ?: ""
        }

        override val displayUrl: String get() {
            return url ?: ""
        }

        override val displayUrl2: String get() {
            return url2 ?: ""
        }
    }

    @JsonClass(generateAdapter = true)
    data class Tab(
        val app: String?,
        val img: String?,
        val title: String?,
        val url: String?,
        val url2 : String?
    ) : BaseAdData() {

        override val displayImg: String get() {
            return img ?: ""
        }

        override val displayTitle: String get() {
            return title ?: ""
        }

        override val displayUrl: String get() {
            return url ?: ""
        }

        override val displayUrl2: String get() {
            return url2 ?: ""
        }
    }
}
