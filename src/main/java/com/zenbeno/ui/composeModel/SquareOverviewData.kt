package com.zenbeno.ui.composeModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import gamebase.BaseGame2
import overviewbase.BaseEditor
import overviewbase.BaseTheme

/**
 * editors is a var, so it can be replaced after parsing while themes cannot.
 */
@JsonClass(generateAdapter = true)
data class SquareOverviewData(
    @Json(name = "themes") val themes: List<Theme>?,
    @Json(name = "editors") var editors: List<Editor>?
) {

    /**
     * The getters below hand out the nullable fields unchanged, so BaseTheme callers must handle
     * null for every value.
     */
    @JsonClass(generateAdapter = true)
    data class Theme(
            @Json(name = "desc") internal val desc: String?,
            @Json(name = "games") internal val games: List<Game>?,
            @Json(name = "id") internal val id: Int?,
            @Json(name = "img") internal val img: String?,
            @Json(name = "title") internal val title: String?,
            @Json(name = "type") val type: String?
    ) : BaseTheme() {
        override fun getDesc(): String? = desc

        /**
         * The list is returned as parsed, with no copy and no filtering of null entries.
         */
        override fun getGames(): List<Game>? = games

        override fun getId(): Int? = id

        override fun getImg(): String? = img

        override fun getTitle(): String? = title
    }

    /**
     * Counts and score remain boxed and nullable, so an absent key is distinguishable from zero.
     */
    @JsonClass(generateAdapter = true)
    data class Editor(
            @Json(name = "gameCount") internal val gameCount: Int?,
            @Json(name = "icon") internal val icon: String?,
            @Json(name = "id") internal val id: Int?,
            @Json(name = "introduce") internal val introduce: String?,
            @Json(name = "name") internal val name: String?,
            @Json(name = "postCount") internal val postCount: Int?,
            @Json(name = "score") internal val score: Double?
    ) : BaseEditor() {
        override fun getGameCount(): Int? = gameCount

        override fun getIcon(): String? = icon

        override fun getId(): Int? = id

        override fun getIntroduce(): String? = introduce

        override fun getName(): String? = name

        override fun getPostCount(): Int? = postCount

        /**
         * score is a Double; integer JSON values are accepted and widened.
         */
        override fun getScore(): Double? = score

    }

    /**
     * Game objects appear only inside Theme.games in this model.
     */
    @JsonClass(generateAdapter = true)
    data class Game(
            @Json(name = "icon") internal val icon: String?,
            @Json(name = "id") internal val id: Int?,
            @Json(name = "name") internal val name: String?
    ) : BaseGame2() {
        override fun getIcon(): String? = icon

        override fun getId(): Int? = id

        override fun getName(): String? = name

    }

}
