package com.zenbeno.ui.pages.Navi.HomePage

import analytics.EventBuilder
import androidx.compose.runtime.State
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.composeModel.HomeData
import com.zenbeno.model.Base.BaseGame2

/**
 * Handler for a game in the hot-theme section. Stats and navigation are gated separately.
 */
class HotThemeClick(
    private val homeDataState: State<HomeData?>,
    private val navController: AppNavController
) : (BaseGame2) -> Unit {

    override fun invoke(game: BaseGame2) {
        val gameName = game.name
        // Stats are only reported when the game has a name. A game with no name can still
        // navigate.
        if (gameName != null) {
            // The title is read at click time, so it reflects the latest home data. It renders
            // "null" if there is no hot theme.
            EventBuilder().put("点游戏_首页_热门分类总点击", "首页_热门分类_${homeDataValue(homeDataState)?.hotTheme?.title}").send("游戏总点击")
            EventBuilder().put("首页_热门分类", "首页_热门分类_${gameName}").send("首页_热门分类")
        }
        val gameId = game.id
        if (gameId != null) {
            navController.navigateToGameDetail(gameId)
        }
    }
}
