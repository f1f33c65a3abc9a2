/*
 * Follows the same flow as GameIntroClick with a different event key: a titled game is recorded
 * and logged, and an id opens the detail page.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import util.recordGameName
import analytics.EventBuilder
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.model.Base.BaseGameX

class GameNameClick(private val navController: AppNavController) : (BaseGameX) -> Unit {

    override fun invoke(game: BaseGameX) {
        val gameTitle = game.title
        if (gameTitle != null) {
            recordGameName(gameTitle)
            EventBuilder().put("广场文_游戏点击_点游戏名称", "广场文点游戏名称_来自首页圈圈广场").send("广场文_游戏点击")
        }
        // A game without a title still navigates.
        val gameId = game.id
        if (gameId != null) {
            navController.navigateToGameDetail(gameId)
        }
    }
}
