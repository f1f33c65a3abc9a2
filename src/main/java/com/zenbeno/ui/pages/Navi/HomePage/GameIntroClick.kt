package com.zenbeno.ui.pages.Navi.HomePage

import clicks.ClickReporter
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.model.Base.BaseGameX
import stats.StatsReporter

/**
 * "看游戏介绍" click. Reporting needs a name, and navigation needs an id, independently.
 */
class GameIntroClick(private val navController: AppNavController) : (BaseGameX) -> Unit {

    override fun invoke(gameListed: BaseGameX) {
        val itemId = gameListed.name
        if (itemId != null) {
            StatsReporter.onGameClick(itemId)
            ClickReporter.report(
                "广场文_游戏点击_看游戏介绍",
                "广场文点游戏介绍_来自${arrayOf("首页圈圈广场").getOrNull(0).orEmpty()}",
                "广场文_游戏点击"
            )
        }
        val realId = gameListed.id
        if (realId != null) {
            navController.navigateToGameDetail(realId.toInt())
        }
    }
}
