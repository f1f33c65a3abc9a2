package com.lorrivia.pandawebview.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenbeno.R
import com.zenbeno.model.Base.BaseAdData

/** One item of the bottom bar: a tab of the home page, or an ad that opens its link. */
abstract class BottomNavItem {
    abstract val route: String
    @get:StringRes
    abstract val titleRes: Int?
    @get:DrawableRes
    abstract val iconRes: Int?
    open val isAd: Boolean = false
    /**
     * The ad fields stay null for the fixed tabs. Only Ad sets them.
     */
    open val adName: String? = null
    open val adValue: String? = null
    open val adIcon: String? = null
}

/** The home page's tabs, and the ad tab that the landing's ad data may add. */
sealed class BottomNavigationItem(
    override val route: String,
    override val titleRes: Int?,
    override val iconRes: Int?,
) : BottomNavItem() {
    object Home : BottomNavigationItem("tab_home", R.string.tab_home, R.drawable.tab_home)
    object Library : BottomNavigationItem("tab_library", R.string.tab_library, R.drawable.tab_library)
    /**
     * Mine's route is "tab_adult", the route that Screen.ResourceZone and WebPages.Page.Recommend
     * also lead to.
     */
    object Mine : BottomNavigationItem("tab_adult", R.string.tab_adult, R.drawable.tab_adult)
    object Square : BottomNavigationItem("tab_square", R.string.tab_square, R.drawable.tab_square)

    /** An ad tab: [title] and the first of [iconList] show; the link opens on a click. */
    class Ad(
        route: String,
        val title: String,
        val iconList: List<String>,
        val iconColor: Long?,
    ) : BottomNavigationItem(route, null, null) {
        /**
         * The route doubles as the ad's link: adValue is what TabAdItem hands to BrowserLauncher.
         */
        override val isAd: Boolean = true
        override val adName: String = title
        override val adValue: String = route
        /**
         * An empty icon list leaves adIcon null.
         */
        override val adIcon: String? = iconList.firstOrNull()
    }
}

/** An ad tab as the ad that BrowserLauncher opens. */
class TabAdItem(item: BottomNavItem) : BaseAdData() {
    override val displayImg: String = item.adIcon ?: ""
    override val displayTitle: String = item.adName ?: ""
    override val displayUrl: String = item.adValue ?: ""
    /**
     * There is no second link, so an empty adValue makes BrowserLauncher open nothing.
     */
    override val displayUrl2: String = ""
}

/** Keeps only letters, digits, spaces and underscores (the form of an analytics key). */
fun String.clearIllegalValues(): String = replace(Regex("[^\\p{L}\\p{N} _]"), "")
