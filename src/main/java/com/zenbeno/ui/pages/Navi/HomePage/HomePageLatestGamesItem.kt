/*
 * Renders the home-page latest-games section as a lazy-list item. Data flows from the shared
 * HomeData state into LatestGamesSection. The view-more action logs an event and navigates by
 * route through the NavHostController. A game tap logs an event and goes through
 * AppNavController's detail helper. Two navigation objects are held because the list screen is
 * reached by route, while the detail page uses the app controller.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.Home.LatestGamesSection
import com.zenbeno.ui.composeModel.HomeData
import com.lorrivia.pandawebview.ui.components.Screen
import analytics.EventBuilder
import androidx.navigation.NavHostController

class HomePageLatestGamesItem(
    private val navController: AppNavController,
    private val homeState: State<HomeData?>,
    private val navigator: NavHostController
) {

    @Composable
    fun LazyItemScope.invoke() {
        val homeData = homeState.value
        // A null HomeData and a null latestGames list both yield null, which is handed to the
        // section unchanged.
        val games = homeData?.latestGames

        LatestGamesSection(
            games = games,
            onViewMoreClick = {
                val builder = EventBuilder()
                builder.put("首页_最新上架_看更多", "首页_最新上架_看更多")
                builder.send("首页_功能")

                // 跳转到新游戏列表界面
                navigator.navigate(Screen.LatestGames.route) {
                    // launchSingleTop keeps a second copy of the list screen from stacking when it
                    // is already on top. restoreState brings back any state saved for that
                    // destination by an earlier popUpTo with saveState.
                    launchSingleTop = true
                    restoreState = true
                    // Pops back to the start destination, saving its state, before pushing the
                    // list screen.
                    popUpTo(navigator.graph.startDestinationId) { saveState = true }
                }
            },
            onGameClick = { game ->
                game.name?.let { gameName ->
                    val param = "首页_最新上架_${gameName}"
                    val builder = EventBuilder()
                    builder.put("点游戏_首页_最新上架总点击", param)
                    builder.send("游戏总点击")
                }

                game.id?.let {
                    // The id is passed without toInt(), unlike in the ranking and themes items. A
                    // game with no id still logs the tap but does not navigate.
                    navController.navigateToGameDetail(it)
                }
            }
        )
    }

}
