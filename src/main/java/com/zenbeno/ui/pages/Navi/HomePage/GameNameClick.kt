package com.zenbeno.ui.pages.Navi.HomePage

import clicks.ClickReporter
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.model.Base.BaseGameX
import stats.StatsReporter

/**
 * "点游戏名称" click. It behaves like GameIntroClick and differs only in the event labels.
 */
class GameNameClick(private val navController: AppNavController) : (BaseGameX) -> Unit {

    override fun invoke(gameListed: BaseGameX) {
        val itemId = gameListed.name
        if (itemId != null) {
            StatsReporter.onGameClick(itemId)
            ClickReporter.report(
                "广场文_游戏点击_点游戏名称",
                "广场文点游戏名称_来自${arrayOf("首页圈圈广场").getOrNull(0).orEmpty()}",
                "广场文_游戏点击"
            )
        }
        val realId = gameListed.id
        if (realId != null) {
            navController.navigateToGameDetail(realId.toInt())
        }
    }
}
