/*
 * Holds a response made of a list of ads, a status flag and a total count. Every field is
 * nullable, so a missing JSON key becomes null.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseAdData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopAdData(
    @Json(name = "data") val data: List<Ad>?,
    @Json(name = "status") val status: Boolean?,
    @Json(name = "total") val total: Int?
){
    @JsonClass(generateAdapter = true)
    data class Ad(
        @Json(name = "img") internal val img: String?,
        @Json(name = "sort") val sort: Int?,
        @Json(name = "title") internal val title: String?,
        @Json(name = "url") internal val url: String?,
        @Json(name = "url2") internal val url2: String?
    ): BaseAdData() {
        /**
         * Each display getter turns a null field into an empty string, so a null title gives a
         * displayTitle of "".
         */
        override val displayImg: String get() = img?:""
        override val displayTitle: String get() = title?:""
        override val displayUrl: String get() = url?:""
        override val displayUrl2: String get() = url2?:""

    }
}
