/*
 * Describes a payload of themes and editors. Its nested types fill in BaseTheme, BaseEditor and
 * BaseGame2 by overriding their properties with nullable values read from matching JSON keys. Each
 * theme carries its own list of games, so parsing nests three levels: overview, theme and game.
 */
package com.zenbeno.ui.composeModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenbeno.model.Base.BaseGame2
import com.zenbeno.model.Base.BaseEditor
import com.zenbeno.model.Base.BaseTheme

/**
 * editors is declared var, so it can be replaced after parsing, while themes stays fixed.
 */
@JsonClass(generateAdapter = true)
data class SquareOverviewData(
    @Json(name = "themes") val themes: List<Theme>?,
    @Json(name = "editors") var editors: List<Editor>?
) {

    /**
     * type is the only field here that does not override a BaseTheme property.
     */
    @JsonClass(generateAdapter = true)
    data class Theme(
            @Json(name = "desc") override val desc: String?,
            @Json(name = "games") override val games: List<Game>?,
            @Json(name = "id") override val id: Int?,
            @Json(name = "img") override val img: String?,
            @Json(name = "title") override val title: String?,
            @Json(name = "type") val type: String?
    ) : BaseTheme() {




    }

    /**
     * score is a Double, so fractional values are kept; the two counts are Ints.
     */
    @JsonClass(generateAdapter = true)
    data class Editor(
            @Json(name = "gameCount") override val gameCount: Int?,
            @Json(name = "icon") override val icon: String?,
            @Json(name = "id") override val id: Int?,
            @Json(name = "introduce") override val introduce: String?,
            @Json(name = "name") override val name: String?,
            @Json(name = "postCount") override val postCount: Int?,
            @Json(name = "score") override val score: Double?
    ) : BaseEditor() {







    }

    @JsonClass(generateAdapter = true)
    data class Game(
            @Json(name = "icon") override val icon: String?,
            @Json(name = "id") override val id: Int?,
            @Json(name = "name") override val name: String?
    ) : BaseGame2() {



    }

}
