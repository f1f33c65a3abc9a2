/*
 * Describes the shape of an overview JSON payload: a list of ads, one main visual, two ranked
 * lists and a list of recommendations, each read by Moshi through its own adapter. The
 * recommendation, BestForTonight and WhoKnow entries carry the same nullable fields and extend
 * BaseRecommendation, while Ad, Tag and Urls expose their values through getters of BaseAdData,
 * BaseTag and BaseUrls. Code written against those base types can therefore read any of these
 * entries without knowing which concrete class it holds.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.model.Base.BaseTag
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdultOverviewData(
    val ads: List<Ad>,
    val mainVisual: MainVisual,
    val rankings: Rankings,
    val recommendations: List<Recommendation>
) {
    /**
     * Ad fields are also read through the BaseAdData overrides; sort has no override
     * here.
     */
    @JsonClass(generateAdapter = true)
    data class Ad(
        val img: String,
        val score: Double,
        val sort: Int,
        val title: String,
        val url: String,
        @Json(name = "url2") val secondUrl: String
    ): BaseAdData() {
        /**
         * These getters compute their value on each read from the constructor fields, so a copy()
         * with a changed field is reflected through the base-type view as well.
         */
        override val displayImg: String get() = img
        override val displayScore: Double get() = score
        override val displayTitle: String get() = title
        override val displayUrl: String get() = url
        /**
         * The JSON key url2 arrives in secondUrl and surfaces to base-type readers as displayUrl2.
         */
        override val displayUrl2: String get() = secondUrl
    }

    @JsonClass(generateAdapter = true)
    data class MainVisual(
        val url: String,
        val title: String
    )

    @JsonClass(generateAdapter = true)
    data class Rankings(
        val bestForTonight: List<BestForTonight>,
        val whoKnows: List<WhoKnow>
    )

    /**
     * Every field is nullable, so an absent or null key gives null here instead of failing the
     * whole payload; platforms is not overridden and is reachable only through this concrete type.
     */
    @JsonClass(generateAdapter = true)
    data class Recommendation(
        override val desc: String?,
        override val downloads: Int?,
        override val icon: String?,
        override val id: Int?,
        override val name: String?,
        val platforms: List<String>?,
        override val score: Double?,
        override val tags: List<Tag>?,
        override val urls: Urls?
    ) : BaseRecommendation() {

    }

    /**
     * Carries the same nine fields as Recommendation; having a separate type keeps the
     * bestForTonight list distinct from the whoKnows list.
     */
    @JsonClass(generateAdapter = true)
    data class BestForTonight(
        override val desc: String?,
        override val downloads: Int?,
        override val icon: String?,
        override val id: Int?,
        override val name: String?,
        val platforms: List<String>?,
        override val score: Double?,
        override val tags: List<Tag>?,
        override val urls: Urls?
    ): BaseRecommendation() {
    }

    @JsonClass(generateAdapter = true)
    data class WhoKnow(
        override val desc: String?,
        override val downloads: Int?,
        override val icon: String?,
        override val id: Int?,
        override val name: String?,
        val platforms: List<String>?,
        override val score: Double?,
        override val tags: List<Tag>?,
        override val urls: Urls?
    ): BaseRecommendation() {
    }

    @JsonClass(generateAdapter = true)
    data class Tag(
        val id: Int,
        val name: String
    ): BaseTag() {
        /**
         * The base property allows null, but id is non-null here, so a Tag never reports a null
         * tagId.
         */
        override val tagId: Int? get() = id
        override val tagName: String get() = name
    }

    /**
     * Only android overrides a BaseUrls member; ios and pc can be read only through the concrete
     * Urls type.
     */
    @JsonClass(generateAdapter = true)
    data class Urls(
        override val android: String?,
        val ios: String?,
        val pc: String?
    ): BaseRecommendation.BaseUrls() {
    }
}
