/*
 * Models the theme page response as nested data classes whose fields are all nullable, so a key
 * missing from the JSON becomes null rather than a parse error. The page holds ads, an article,
 * hot games and label groups of games. Each article entry may link to an app, and that app has a
 * download link for each platform. Ad, Game, App, Path and DownloadLink extend shared base types.
 * Ad, Game and App override display or identity properties, so callers get a fixed value where the
 * JSON has none.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.model.Base.BaseAdData
import com.squareup.moshi.JsonClass
import com.zenbeno.model.Base.BaseDownloadLink
import com.zenbeno.model.Base.BasePath
import com.zenbeno.model.Base.BaseApp
import com.zenbeno.model.Base.BaseGame2

/**
 * Moshi's codegen builds ThemePageDataJsonAdapter for this class. Because device is typed
 * List<List<Any>>, its inner items arrive as the plain values Moshi gives for Any, such as maps,
 * lists, strings and doubles.
 */
@JsonClass(generateAdapter = true)
data class ThemePageData(
    val ads: List<Ad>?,
    val article: Article?,
    val device: List<List<Any>>?,
    val forever: String?,
    val hotgames: List<Game>?,
    val labelgroup: List<LabelGroupX>?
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
         * A missing image maps to an empty string, so callers of displayImg never receive null.
         */
        override val displayImg: String get() {
           return img?:""
        }

        /**
         * A score of 4 yields 4.0, and a missing score yields 0.0.
         */
        override val displayScore: Double get() {
            return score?.toDouble()?:0.0
        }

        override val displayTitle: String get() {
            return title?:""
        }

        /**
         * displayUrl and displayUrl2 fall back to an empty string when url or url2 is absent.
         */
        override val displayUrl: String get() {
            return url?:""
        }

        override val displayUrl2: String get() {
            return url2?:""
        }

    }

    @JsonClass(generateAdapter = true)
    data class Article(
        val data: List<Data>?,
        val id: Int?,
        val image: String?,
        val slogen: String?,
        val title: String?
    )

    /**
     * Game is used both for hotgames and for each label group's games list.
     */
    @JsonClass(generateAdapter = true)
    data class Game(
        override val id: Int?,
        override val name: String?,
    ) : BaseGame2() {
        /**
         * Game carries no image field, so icon is always null.
         */
        override val icon: String? get() {
            return null
        }


    }

    @JsonClass(generateAdapter = true)
    data class LabelGroupX(
        val desc: String?,
        val games: List<Game>?,
        val id: Int?,
        val img: String?,
        val title: String?,
        val type: String?
    )

    @JsonClass(generateAdapter = true)
    data class Data(
        val id: Int?,
        val app: App?,
        val content: String?,
        val image: String?
    )

    @JsonClass(generateAdapter = true)
    data class App(
        override val icon: String?,
        val label: List<String>?,
        override val name: String?,
        val path: Path?
    ) : BaseApp() {
        /**
         * App carries no numeric id field, so id is always null.
         */

        override val id: Int? get() {
            return null
        }

    }

    @JsonClass(generateAdapter = true)
    data class Path(
        val adr: DownloadLink?,
        val ios: DownloadLink?,
        val pc: DownloadLink?,
        val web: DownloadLink?
    ) : BasePath() {


    }

    @JsonClass(generateAdapter = true)
    data class DownloadLink(
        val code: String?,
        val vip: Int?,
    ) : BaseDownloadLink() {

    }
}
