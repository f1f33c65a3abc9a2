/*
 * Holds the data for a theme page as plain data classes. Donate and Article map their own fields
 * onto the ad and theme properties their base classes declare, so code typed against those bases
 * can read them. Hotgame stays a plain id and name pair. Labelgroup adds no members of its own
 * beyond its fields.
 */
package com.zenbeno.model

import com.zenbeno.model.Base.BaseGameLibrary
import com.zenbeno.model.Base.BaseThemeData

data class ThemeNightPageData(
    val articles: List<Article>, //專題類型資料
    val device: List<List<Any>>, //裝置的資料
    val donate: List<Donate>, //贊助的圖片和介紹
    val forever: String,
    val hotgames: List<Hotgame>, //熱門遊戲和id
    val labelgroup: List<Labelgroup>,
) {

    //廣告圖文介紹
    data class Donate(
        val app: String,
        val image: String,
        val title: String,
        val url: String,
    ) : BaseThemeData.Ad() {
        /**
         * Each ad property is a getter over a constructor field, so it is read again on every
         * access and follows any copy() of the object.
         */
        override val adId: String get() = app
        override val adImageUrl: String get() = image
        override val adTitle: String get() = title
        override val adLink: String get() = url
    }

    //文章主題
    data class Article(
        val id: Int,
        val image: String,
        val title: String,
        val type: String,
    ) : BaseThemeData.Theme() {
        /**
         * Only id, image and title are exposed through the theme view, so type has no counterpart
         * there.
         */
        override val themeId: Int get() = id
        override val themeIcon: String get() = image
        override val themeName: String get() = title
    }

    //熱門遊戲id和的名字
    data class Hotgame(
        val id: Int,
        val name: String,
    )

    //標籤組
    data class Labelgroup(
        val data: List<Any>,
        val image: String,
        val slogen: String,
        val title: String,
    ) : BaseGameLibrary.BaseLabelGroup()
}
