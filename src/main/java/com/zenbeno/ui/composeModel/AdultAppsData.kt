/*
 * Describes one page of app entries read from JSON: a list of apps plus a nullable next value.
 * App, Tag and Urls override the abstract members of BaseRecommendation, BaseTag and
 * BaseRecommendation.BaseUrls, so code written against those bases can use them.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseTag
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdultAppsData(
    val data: List<App>,
    val next: Int?
) {

    @JsonClass(generateAdapter = true)
    data class App(
        override val desc: String?,
        override val downloads: Int?,
        override val icon: String?,
        override val id: Int?,
        override val name: String?,
        val platforms: List<String>?,
        override val score: Double?,
        override val tags: List<Tag>?,
        override val urls: Urls?
    ) : BaseRecommendation()

    @JsonClass(generateAdapter = true)
    data class Tag(
        val id: Int,
        val name: String
    ) : BaseTag() {
        /**
         * The stored id is a non-null Int, but it is exposed through the nullable tagId override,
         * so readers of tagId must still handle null.
         */
        override val tagId: Int? get() = id
        override val tagName: String get() = name
    }

    @JsonClass(generateAdapter = true)
    data class Urls(
        override val android: String?,
        val ios: String?,
        val pc: String?
    ) : BaseRecommendation.BaseUrls()
}
