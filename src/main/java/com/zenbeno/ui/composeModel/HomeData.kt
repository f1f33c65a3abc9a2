/*
 * Models the home-screen JSON payload as nested Kotlin data classes that Moshi codegen turns into
 * adapters, with @Json renaming the snake_case keys. Parsing fills HomeData from the top down:
 * each list or object field decodes into one of the nested classes, and a missing key becomes null
 * instead of failing. Most nested classes also extend a Base type and implement its members by
 * forwarding or defaulting their own parsed fields, so the UI can render ads, tags, games, themes,
 * posts and ranking rows through those shared types. Ranking rows also carry selection state that
 * JSON never reads or writes.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseEditor
import com.zenbeno.model.Base.BasePost
import com.zenbeno.model.Base.BasePostX
import com.zenbeno.model.Base.BaseTheme
import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.model.Base.BaseTag
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenbeno.model.Base.BaseDay
import com.zenbeno.model.Base.BaseGame
import com.zenbeno.model.Base.BaseGame2
import com.zenbeno.model.Base.BaseGameX

// Property names double as JSON keys for the generated adapters.
@JsonClass(generateAdapter = true)
data class HomeData(
    val ads: List<Ad>?,
    val announcements: List<Any>?,
    val banners: List<Banner>?,
    val categories: List<Category>?,
    val checkword: String?,
    @Json(name = "featured_games") val featuredGames: List<DetailedGame>?,
    val forever: String?,
    @Json(name = "friendly_links") val friendlyLinks: List<FriendlyLink>?,
    @Json(name = "game_ranking") val gameRanking: GameRanking?,
    @Json(name = "hot_theme") val hotTheme: HotTheme?,
    @Json(name = "latest_games") val latestGames: List<LatestGame>?,
    val posts: List<Post>?,
    val themes: List<Theme>?,
    @Json(name = "qr_code_permalink") val qrCodePermalink: String?,
) {
   @JsonClass(generateAdapter = true)
    data class Ad(
        val img: String?,
        val score: Int?,
        val sort: Int?,
        val title: String?,
        val url: String?,
        val url2: String?
    ) : BaseAdData() {
        /**
         * Null JSON values collapse to an empty string or 0.0, so BaseAdData users never see null.
         * For example, a score of 7 reports displayScore 7.0, and a missing score reports 0.0. The
         * sort value is parsed but not exposed through the base type.
         */
        override val displayImg: String
            get() = img ?: ""
        override val displayScore: Double
            get() = score?.toDouble() ?: 0.0
        override val displayTitle: String
            get() = title ?: ""
        override val displayUrl: String
            get() = url ?: ""
        override val displayUrl2: String
            get() = url2 ?: ""
    }

    /**
     * Mirrors Ad field for field, including the empty-string and 0.0 defaults, but is decoded from
     * the banners key.
     */
    @JsonClass(generateAdapter = true)
    data class Banner(
        val img: String?,
        val score: Int?,
        val sort: Int?,
        val title: String?,
        val url: String?,
        val url2: String?
    ) : BaseAdData() {
        override val displayImg: String
            get() = img ?: ""
        override val displayScore: Double
            get() = score?.toDouble() ?: 0.0
        override val displayTitle: String
            get() = title ?: ""
        override val displayUrl: String
            get() = url ?: ""
        override val displayUrl2: String
            get() = url2 ?: ""
    }

    @JsonClass(generateAdapter = true)
    data class Category(
        val content: String?,
        val id: Int?
    ): BaseTag() {
        /**
         * Content becomes the tag name and id becomes the tag id, with nulls passed through
         * unchanged.
         */
        override val tagId: Int?
            get() = id
        override val tagName: String?
            get() = content
    }

    @JsonClass(generateAdapter = true)
    data class DetailedGame(
        override val icon: String?,
        override val id: Int?,
        override val image: String?,
        override val name: String?,
        override val type: Int?
    ) : BaseGame() {
        /**
         * Featured games have no subtitle field, so this always yields null.
         */
        override val subtitle: String?
            get() = null
    }

    /**
     * Has no base type, and its property friendlylink_id is used as the JSON key exactly as
     * spelled.
     */
    @JsonClass(generateAdapter = true)
    data class FriendlyLink(
        val friendlylink_id: Int?,
        val img: String?,
        val title: String?,
        val url: String?
    )

    /**
     * Holds two ranking lists from the game_ranking object, and both row types extend BaseDay.
     */
    @JsonClass(generateAdapter = true)
    data class GameRanking(
        val day: List<Day>?,
        val recommend: List<Recommend>?
    )

    /**
     * Unlike Theme, desc and games come from JSON. Games is a var, so it can be replaced after
     * parsing, and type is parsed but sits outside BaseTheme.
     */
    @JsonClass(generateAdapter = true)
    data class HotTheme(
        override val desc: String?,
        override var games: List<Game>?,
        override val id: Int?,
        override val img: String?,
        override val title: String?,
        val type: String?
    ) : BaseTheme() {

    }

    @JsonClass(generateAdapter = true)
    data class LatestGame(
        val desc: String?,
        override val icon: String?,
        override val id: Int?,
        override val name: String?,
        @Json(name = "release_date") val releaseDate: String?
    ) : BaseGame() {
        /**
         * A latest game has no image or type. Its releaseDate string fills the subtitle slot
         * instead.
         */
        override val image: String?
            get() = null
        override val subtitle: String?
            get() = releaseDate
        override val type: Int?
            get() = null
    }

    @JsonClass(generateAdapter = true)
    data class Post(
        override val editor: Editor?,
        override val post: PostX?
    ) : BasePost()

    @JsonClass(generateAdapter = true)
    data class Theme(
        override val id: Int?,
        override val img: String?,
        override val title: String?
    ) : BaseTheme() {
        /**
         * A theme entry carries only id, image and title, so desc and games are fixed to null.
         */
        override val desc: String?
            get() = null
        override val games: List<SquareOverviewData.Game?>?
            get() = null
    }

    @JsonClass(generateAdapter = true)
    data class Day(
        override val icon: String?,
        override val id: Int?,
        override val name: String?,
        val slogen: String?,
        val sort: Int?
    ) : BaseDay() {
        @Transient
        override var position: Int? = null
        @Transient
        override var selected: Boolean? = false
    }

    @JsonClass(generateAdapter = true)
    data class Recommend(
        val desc: String?,
        override val icon: String?,
        override val id: Int?,
        override val name: String?,
        val sort: Int?
    ) : BaseDay() {
        /**
         * Same transient selection state as Day, with desc in place of slogen.
         */
        @Transient
        override var position: Int? = null
        @Transient
        override var selected: Boolean? = false
    }

    @JsonClass(generateAdapter = true)
    data class Game(
        override val icon: String?,
        override val id: Int?,
        override val name: String?
    ) : BaseGame2()

    @JsonClass(generateAdapter = true)
    data class Editor(
        override val gameCount: Int?,
        override val icon: String?,
        override val id: Int?,
        override val introduce: String?,
        override val name: String?,
        override val postCount: Int?,
        override val score: Double?
    ) : BaseEditor()

    @JsonClass(generateAdapter = true)
    data class PostX(
        val id: Int?,
        override val games: List<GameX>?,
        override val postContent: String?,
        val tags: List<String>?,
        val tag_ids: List<Tag>?
    ) : BasePostX() {
        /**
         * Only tag_ids reaches the base type. The plain tags strings and id stay on this class.
         */
        override val tagIds: List<Tag>?
            get() = tag_ids
    }


    @JsonClass(generateAdapter = true)
    data class GameX(
        override val id: Int?,
        override val imgs: List<String>?,
        override val title: String?
    ) : BaseGameX()

    @JsonClass(generateAdapter = true)
    data class Tag(
        val id: Int?,
        val name: String?
    ): BaseTag() {
        /**
         * Maps name to tagName, where Category maps content instead.
         */
        override val tagId: Int?
            get() = id
        override val tagName: String?
            get() = name
    }
}
