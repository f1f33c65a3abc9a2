/*
 * Models a theme details response as nested data classes, each extending a BaseThemeData or
 * BaseGameLibrary base type. Article, Donate and Data fill the base getters from their own fields.
 * Article supplies title, slogen and image, and Donate supplies app, image, title and url. Data
 * takes its name and icon from its nested App. Path holds one download link each for adr, ios and
 * pc, plus a list of links for web.
 */
package com.zenbeno.model

import com.zenbeno.model.Base.BaseGameLibrary
import com.zenbeno.model.Base.BaseThemeData

/**
 * Only article and donate are public, and both are nullable; the other four properties are
 * private, so callers outside the class cannot read them.
 */
data class ThemeNightDetailsData(
    var article: Article?,
    private var device: List<List<Any>>,
    var donate: List<Donate>?,
    private var forever: String,
    private var hotgames: List<Any>,
    private var labelgroup: List<LabelGroup>
){
    data class LabelGroup(
        var data: List<Any>,
        var image: String,
        var slogen: String,
        var title: String
    ): BaseGameLibrary.BaseLabelGroup()
    data class Article(
        var data: List<Data>,
        var id: Int,
        var image: String,
        var slogen: String,
        var title: String
    ) :BaseThemeData.ThemeDetails() {
        override val detailTitle: String get() = title
        override val detailDescription: String get() = slogen
        override val detailImage: String get() = image
    }
    data class Donate(
        var app: String,
        var image: String,
        var title: String,
        var url: String
    ): BaseThemeData.Ad() {
        override val adId: String get() = app
        override val adImageUrl: String get() = image
        override val adTitle: String get() = title
        override val adLink: String get() = url
    }
    data class Data(
        override var app: App,
        var content: String,
        var image: String
    ) :BaseThemeData.Game() {
        /**
         * These getters read through app on every call, so they reflect any later change to app or
         * to its fields.
         */
        override val gameName: String get() = app.name
        override val gameIcon: String get() = app.icon
    }
    data class App(
        var icon: String,
        var label: List<String>,
        var name: String,
        var path: Path
    ) : BaseThemeData.App()
    data class Path(
        var adr: DownloadLink,
        var ios: DownloadLink,
        var pc: DownloadLink,
        var web: List<DownloadLink>
    ) : BaseThemeData.DownloadLinks()
    data class DownloadLink(
        var code: String,
        var vip: Int
    ) : BaseThemeData.DownloadLink()
}
