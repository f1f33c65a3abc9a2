package com.zenbeno.ui.pages.Navi.HomePage

import a1.ComposeLayoutFns
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import b.EventFns
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.Home.GameRankingSection
import com.zenbeno.model.Base.BaseDay
import analytics.EventBuilder

/**
 * Renders the hot-games ranking row as a lazy list item; reading gamesState inside invoke makes
 * the item recompose when the ranking list changes.
 */
class HomePageGamesItem(
    private val navController: AppNavController,
    private val gamesState: State<List<List<BaseDay>>>,
    private val viewModel: HomeViewModel
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun LazyItemScope.invoke() {
        // Reading State.value here subscribes this composition to ranking updates.
        val games = gamesState.value

        // 热门游戏
        GameRankingSection(
            games = games,
            onRefreshClick = {
                // 刷新榜单
                val builder = EventBuilder()
                builder.put(
                    EventFns.buildEventName(
                        "[^\\p{L}\\p{N} _]",
                        "刷新榜单".replace("-", "_"),
                        "",
                        "首页_黄油狂欢榜_"
                    ),
                    "click"
                )
                builder.send("首页_黄油狂欢榜")
                viewModel.refreshRanking()
            },
            onSchemeClick = { game ->
                game.name?.let { gameName ->
                    ComposeLayoutFns.trackGameClick(
                        "点游戏_首页_黄油狂欢榜总点击",
                        "首页_黄油狂欢榜_${gameName}"
                    )

                    // Score is sent even when null, producing a parameter ending in "null".
                    ComposeLayoutFns.trackEvent(
                        "分数",
                        "首页_黄油狂欢榜_${game.score}"
                    )
                    // The "with win" event fires only when isWin is exactly true and score is at
                    // least 90; a null score counts as 0, so it never qualifies.
                    if (game.isWin == true && (game.score ?: 0) >= 90) {
                        ComposeLayoutFns.trackEvent(
                            "带胜的游戏",
                            "首页_黄油狂欢榜_带胜的游戏"
                        )
                    }
                }

                game.id?.let {
                    // 传递必要参数
                    navController.navigateToGameDetail(it.toInt())
                }
            }
        )
    }
}
