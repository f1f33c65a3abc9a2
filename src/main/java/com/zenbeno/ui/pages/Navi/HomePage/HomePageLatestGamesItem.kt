package com.zenbeno.ui.pages.Navi.HomePage

import a2.ToStringHelper
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.Home.LatestGamesSection
import com.zenbeno.ui.composeModel.HomeData
import com.lorrivia.pandawebview.ui.components.Screen
import analytics.EventBuilder
import y3.k_2

/**
 * Latest-games row; homeState may be null before data loads, in which case the section receives
 * null games.
 */
class HomePageLatestGamesItem(
    private val navController: AppNavController,
    private val homeState: State<HomeData?>,
    private val navigator: k_2
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun LazyItemScope.invoke() {
        val homeData = homeState.value
        val games = homeData?.latestGames

        LatestGamesSection(
            games = games,
            onViewMoreClick = {
                val builder = EventBuilder()
                ToStringHelper.putSanitized(
                    "[^\\p{L}\\p{N} _]",
                    "首页_最新上架_看更多".replace("-", "_"),
                    "",
                    builder,
                    "首页_最新上架_看更多"
                )
                builder.send("首页_功能")

                // 跳转到新游戏列表界面
                navigator.l(Screen.LatestGames.route) {
                    // Same flag set as HomePageNavOptions; both places need to stay in step when
                    // changing navigation behaviour to the latest-games list.
                    b = true
                    c = true
                    // Pops back to the destination given by navigator.h().x, with the inner flag
                    // set, before pushing the list screen.
                    a(navigator.h().x) {
                        b = true
                    }
                }
            },
            onGameClick = { game ->
                game.name?.let { gameName ->
                    val param = "首页_最新上架_${gameName}"
                    // Tracking is skipped entirely for games without a name, but navigation below
                    // still happens if an id exists.
                    val builder = EventBuilder()
                    ToStringHelper.putSanitized(
                        "[^\\p{L}\\p{N} _]",
                        "点游戏_首页_最新上架总点击".replace("-", "_"),
                        "",
                        builder,
                        param
                    )
                    builder.send("游戏总点击")
                }

                game.id?.let {
                    // The id is narrowed with toInt(); ids beyond Int range would be truncated by
                    // the conversion.
                    navController.navigateToGameDetail(it.toInt())
                }
            }
        )
    }

}
