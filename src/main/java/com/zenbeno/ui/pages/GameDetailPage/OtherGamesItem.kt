/*
 * Shows the more-mobile-games section by flattening the nested otherapp lists into one list. The
 * section appears only when that list exists. A tap sends a total-click event naming the game,
 * then opens its detail page when the game has an id.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import util.ToStringHelper
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.GameDetail.OtherGamesSection
import com.zenbeno.ui.composeModel.GameDetailData
import androidx.compose.runtime.State
import analytics.EventBuilder
import androidx.compose.foundation.lazy.LazyItemScope

class OtherGamesItem(
    private val state: State<GameDetailData?>,
    private val navController: AppNavController
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        // flatten() on a non-null outer list never returns null, so this only tests that otherapp
        // exists; an empty list still renders the section.
        if(state.value?.otherapp?.flatten() != null) {
            OtherGamesSection(
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                sectionTitle = "更多手机游戏",
                games = state.value?.otherapp?.flatten()
            ) { game ->
                val eventName = "游戏介绍页_更多手机_${game.name}"
                val event = EventBuilder()
                event.put("点游戏_游戏介绍页_更多手机总点击", eventName)
                event.send("游戏总点击")
                game.id?.let {
                    navController.navigateToGameDetail(
                        it.toInt()
                    )
                }
            }
        }
    }

}
