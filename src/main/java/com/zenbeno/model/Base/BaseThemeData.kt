/*
 * Nests abstract bases for theme models: Theme needs an integer id with a nullable name and icon,
 * ThemeDetails and Game need non-null strings, and Ad repeats the four Ad strings of
 * BaseGameLibrary.
 */
package com.zenbeno.model.Base

import com.zenbeno.model.ThemeNightDetailsData

abstract class BaseThemeData {
    abstract class Theme {
        abstract val themeId :Int
        abstract val themeName :String?
        abstract val themeIcon :String?
    }

    abstract class ThemeDetails {
        abstract val detailTitle :String
        abstract val detailDescription :String
        abstract val detailImage :String


    }

    abstract class Game {
        /**
         * Typed as the concrete ThemeNightDetailsData.App, not as the abstract App nested below.
         */
        abstract val app :ThemeNightDetailsData.App
        abstract val gameName :String
        abstract val gameIcon :String
    }

    abstract class App {
    }

    abstract class DownloadLinks {
    }

    abstract class DownloadLink {
    }

    abstract class Ad {
        abstract val adTitle: String
        abstract val adImageUrl: String
        abstract val adLink: String
        abstract val adId: String
    }

    abstract class LabelGroup {
    }
}
