package com.zenbeno.ui.pages.Navi.HomePage

import androidx.navigation.NavHostController
import com.zenbeno.model.Base.BaseTag
import com.lorrivia.pandawebview.ui.components.Screen
import analytics.EventBuilder
import themes.ThemeArgs
import themes.ThemeState
import tracking.EventTracker

/**
 * Click handler for a home-page game-type tag. It logs the click, publishes the tag to ThemeState,
 * then navigates to the game-type screen.
 */
class HomeTagClick(private val navController: NavHostController) : (BaseTag) -> Unit {

    override fun invoke(item: BaseTag) {
        val builder = EventBuilder()
        EventTracker.putParam(
            "[^\\p{L}\\p{N} _]",
            "首页_游戏类型总点击".replace("-", "_", false),
            "",
            builder,
            "${"首页_游戏类型_"}${item.tagName}"
        )
        builder.send("首页_游戏类型总点击")
        // ThemeState is set before navigating so the game-type screen sees this tag when it reads
        // the state.
        ThemeState.selectedTagId.value = item.tagId
        ThemeState.selectedTag.value = ThemeArgs(Screen.GameType.route, item)
        // Popping up to the graph id inclusively clears the back stack. launchSingleTop then
        // prevents a duplicate game-type entry on repeated taps.
        navController.navigate(Screen.GameType.route) {
            launchSingleTop = true
            restoreState = true
            popUpTo(navController.graph.id, PopUpToInclusive)
        }
    }
}
