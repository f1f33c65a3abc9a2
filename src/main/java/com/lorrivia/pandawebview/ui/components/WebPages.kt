package com.lorrivia.pandawebview.ui.components

/**
 * The web view pages that the tag page names (they come from another app's navigation). Like
 * [Screen], each leads to the bottom tab of this portal that shows that content: the
 * recommended apps to the adult zone.
 */
object WebPages {
    enum class Page(val route: String) {
        /**
         * Recommend opens the "tab_adult" tab, the same one as Screen.ResourceZone.
         */
        Recommend(BottomNavigationItem.Mine.route)
    }
}
