/*
 * Shows the hot-downloads section of the game-detail page only when the detail data has a
 * hot-download list. Tapping a game sends a total-click analytics event naming the game, then
 * opens its detail page if it has an id.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import util.ToStringHelper
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.GameDetail.HotGamesSection
import com.zenbeno.ui.composeModel.GameDetailData
import androidx.compose.runtime.State
import analytics.EventBuilder
import androidx.compose.foundation.lazy.LazyItemScope

class HotGamesItem(
    private val state: State<GameDetailData?>,
    private val navController: AppNavController
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        if(state.value?.hotdownload != null) {
            HotGamesSection(
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                sectionTitle = "火爆下载区",
                games = state.value?.hotdownload
            ) { game ->
                val eventName = "游戏介绍页_火爆下载_${game.name}"
                val event = EventBuilder()
                event.put("点游戏_游戏介绍页_火爆下载总点击", eventName)
                event.send("游戏总点击")
                // The click is counted before the id check, so a game without an id is recorded
                // but nothing opens.
                game.id?.let {
                    navController.navigateToGameDetail(
                        it.toInt()
                    )
                }
            }
        }
    }

}
