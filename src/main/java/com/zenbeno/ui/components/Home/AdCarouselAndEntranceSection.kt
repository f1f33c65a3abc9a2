/*
 * Stacks the home screen's ad carousel, entrance section and welfare game section in one column,
 * and ties every click to an analytics event before navigating. Carousel and welfare game taps
 * send a "游戏总点击" event and open game detail through appNavController. The welfare "more" tap sends
 * a "首页_功能" event and moves to the feature list through navController. A null data value passes
 * null lists down to the sections.
 */
package com.zenbeno.ui.components.Home

import analytics.EventBuilder
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.AdCarousel
import com.zenbeno.ui.composeModel.HomeData
import androidx.navigation.NavHostController
import com.lorrivia.pandawebview.ui.components.Screen

@Composable
fun AdCarouselAndEntranceSection(
    data: HomeData?,
    appNavController: AppNavController,
    navController: NavHostController,
    context: Context
) {
    Column {
        // 广告轮播分区
        val adCarouselImagesList = data?.banners
        // Null banner entries are dropped; a null data or banners value passes null to AdCarousel.
        AdCarousel(
            list = adCarouselImagesList?.filterNotNull(),
            context = context,
            onInternal = { gameId, gameName ->
                val reportText = "广告点游戏_首页轮播_" + gameName

                // Event parameter keys keep only letters, digits, spaces and underscores
                val eventBuilder = EventBuilder()
                eventBuilder.put(
                    "点游戏_广告_首页轮播",
                    reportText
                )
                eventBuilder.send("游戏总点击")
                appNavController.navigateToGameDetail(gameId)
            }
        )

        EntranceSection(navController)

        // In onMoreClick the event key is the report text with hyphens turned into underscores and
        // everything but letters, digits, spaces and underscores removed, so "首页_福利手游_看更多" stays
        // unchanged.
        WelfareSection(data?.featuredGames, onGameSelected = { game ->
            val reportText = "首页_福利手游_" + game.name

            val eventBuilder = EventBuilder()
            eventBuilder.put(
                "点游戏_首页_福利手游总点击",
                reportText
            )
            eventBuilder.send("游戏总点击")
            game.id?.let {
                // A game with a null id still sends its event but does not navigate.
                appNavController.navigateToGameDetail(it)
            }
        }, onMoreClick = {
            val reportText = "首页_福利手游_看更多"

            val eventBuilder = EventBuilder()
            eventBuilder.put(
                Regex("[^\\p{L}\\p{N} _]").replace(reportText.replace("-", "_"), ""),
                reportText
            )
            eventBuilder.send("首页_功能")
            navController.navigate(Screen.FeatureList.route) {
                // Keeps one copy of the feature list on top, pops back to the start destination
                // while saving its state, and restores any saved feature-list state.
                launchSingleTop = true
                restoreState = true
                popUpTo(navController.graph.startDestinationId) { saveState = true }
            }
        })
    }
}
