/*
 * Renders the home-page ranking section as a lazy-list item, sending click analytics and routing
 * game taps to the detail page. The ranking arrives from shared State as a list of lists of
 * BaseDay and is passed through unchanged. The refresh action sends its event first and then calls
 * HomeVM.refreshRanking.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.Home.RankingGamesSection
import com.zenbeno.model.Base.BaseDay
import analytics.EventBuilder

class HomePageGamesItem(
    private val navController: AppNavController,
    private val gamesState: State<List<List<BaseDay>>>,
    private val viewModel: HomeVM
) {

    @Composable
    fun LazyItemScope.invoke() {
        // Reading the State here ties this item's recomposition to updates of the ranking.
        val games = gamesState.value

        // 热门游戏
        RankingGamesSection(
            rankingGamesList = games,
            onMoreClick = {
                // 刷新榜单
                val builder = EventBuilder()
                builder.put(
                    "首页_黄油狂欢榜_刷新榜单",
                    "click"
                )
                builder.send("首页_黄油狂欢榜")
                viewModel.refreshRanking()
            },
            onItemClick = { game ->
                game.name?.let { gameName ->
                    EventBuilder().put("点游戏_首页_黄油狂欢榜总点击", "首页_黄油狂欢榜_${gameName}").send("游戏总点击")

                    // Every analytics call in this block runs only when the game has a name.
                    // Navigation below is separate, so a game with an id but no name still opens
                    // its detail page. The score event embeds clickRate through a string template,
                    // so a null rate is sent as the text "null".
                    EventBuilder().put("分数", "首页_黄油狂欢榜_${game.clickRate}").send("首页_黄油狂欢榜")
                    // The "with win" event fires only when isRecommend is exactly true and clickRate is at
                    // least 90; a null score counts as 0, so it never qualifies.
                    if (game.isRecommend == true && (game.clickRate ?: 0) >= 90) {
                        EventBuilder().put("带胜的游戏", "首页_黄油狂欢榜_带胜的游戏").send("首页_黄油狂欢榜")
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
