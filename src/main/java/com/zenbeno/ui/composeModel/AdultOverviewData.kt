package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.model.Base.BaseTag
import com.squareup.moshi.JsonClass

/**
 * Moshi model for the overview payload; all four top-level fields are non-null, so the adapter
 * rejects a document missing any of them.
 */
@JsonClass(generateAdapter = true)
data class AdultOverviewData(
    val ads: List<Ad>,
    val mainVisual: MainVisual,
    val rankings: Rankings,
    val recommendations: List<Recommendation>
) {
    /**
     * Ad fields are private and exposed only through the BaseAdData overrides; sort has no getter
     * here.
     */
    @JsonClass(generateAdapter = true)
    data class Ad(
        private val img: String,
        private val score: Double,
        private val sort: Int,
        private val title: String,
        private val url: String,
        private val url2: String
    ): BaseAdData() {
        override fun getImg(): String = img
        override fun getScore(): Double = score
        override fun getTitle(): String = title
        override fun getUrl(): String = url
        override fun getUrl2(): String = url2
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
     * Every field is nullable, so a recommendation with any key absent or null still parses;
     * callers must handle nulls from each getter.
     */
    @JsonClass(generateAdapter = true)
    data class Recommendation(
        private val desc: String?,
        private val downloads: Int?,
        private val icon: String?,
        private val id: Int?,
        private val name: String?,
        private val platforms: List<String>?,
        private val score: Double?,
        private val tags: List<Tag>?,
        private val urls: Urls?
    ) : BaseRecommendation() {
        override fun getDesc(): String? = desc
        override fun getDownloads(): Int? = downloads
        override fun getIcon(): String? = icon
        override fun getId(): Int? = id
        override fun getName(): String? = name
        override fun getScore(): Double? = score
        override fun getTags(): List<Tag>? = tags
        /**
         * Urls is returned as its BaseUrls supertype; only the android link is exposed through it.
         */
        override fun getUrls(): BaseRecommendation.BaseUrls? = urls

    }

    /**
     * Same shape as Recommendation, kept as a separate type for the bestForTonight ranking list.
     */
    @JsonClass(generateAdapter = true)
    data class BestForTonight(
        private val desc: String?,
        private val downloads: Int?,
        private val icon: String?,
        private val id: Int?,
        private val name: String?,
        private val platforms: List<String>?,
        private val score: Double?,
        private val tags: List<Tag>?,
        private val urls: Urls?
    ): BaseRecommendation() {
        override fun getDesc(): String? = desc
        override fun getDownloads(): Int? = downloads
        override fun getIcon(): String? = icon
        override fun getId(): Int? = id
        override fun getName(): String? = name
        override fun getScore(): Double? = score
        override fun getTags(): List<Tag>? = tags
        override fun getUrls(): BaseRecommendation.BaseUrls? = urls
    }

    /**
     * Same shape again, used for the whoKnows ranking list.
     */
    @JsonClass(generateAdapter = true)
    data class WhoKnow(
        private val desc: String?,
        private val downloads: Int?,
        private val icon: String?,
        private val id: Int?,
        private val name: String?,
        private val platforms: List<String>?,
        private val score: Double?,
        private val tags: List<Tag>?,
        private val urls: Urls?
    ): BaseRecommendation() {
        override fun getDesc(): String? = desc
        override fun getDownloads(): Int? = downloads
        override fun getIcon(): String? = icon
        override fun getId(): Int? = id
        override fun getName(): String? = name
        override fun getScore(): Double? = score
        override fun getTags(): List<Tag>? = tags
        override fun getUrls(): BaseRecommendation.BaseUrls? = urls
    }

    /**
     * Unlike the item fields, tag id and name are non-null, so a tag lacking either one fails
     * parsing.
     */
    @JsonClass(generateAdapter = true)
    data class Tag(
        private val id: Int,
        private val name: String
    ): BaseTag() {
        override fun getTagId(): Int? = id
        override fun getTagName(): String = name
    }

    @JsonClass(generateAdapter = true)
    data class Urls(
        private val android: String?,
        private val ios: String?,
        private val pc: String?
    ): BaseRecommendation.BaseUrls() {
        /**
         * Only android is overridden; ios and pc are parsed and stored but this class adds no
         * getter for them.
         */
        override fun getAndroid(): String? = android
    }
}
