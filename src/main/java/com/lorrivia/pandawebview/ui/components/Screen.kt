package com.lorrivia.pandawebview.ui.components

/**
 * The routes that the home page's items name (they come from another app's navigation). Each
 * leads to the bottom tab of this portal that shows that content: free games, the feature list,
 * a game type and the latest games to the game library; the resource zone to the adult zone; the
 * themes and the plaza to the square.
 */
sealed class Screen(val route: String) {
    /**
     * Several screens share one tab route, so the route alone cannot tell them apart.
     */
    object FreeGames : Screen(BottomNavigationItem.Library.route)
    object FeatureList : Screen(BottomNavigationItem.Library.route)
    object GameType : Screen(BottomNavigationItem.Library.route)
    object LatestGames : Screen(BottomNavigationItem.Library.route)
    object ResourceZone : Screen(BottomNavigationItem.Mine.route)
    object Themes : Screen(BottomNavigationItem.Square.route)
    object Plaza : Screen(BottomNavigationItem.Square.route)
}
