/*
 * Renders the game-detail page's ad banner inside a lazy list item and handles its taps. Each tap
 * first sends an analytics event built from the ad's title and URL, then hands the ad to
 * BrowserLauncher. When BrowserLauncher's callback yields a game, a second click event is sent and
 * the app navigates to that game's detail page.
 */
package com.zenbeno.ui.pages.GameDetailPage

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import util.ToStringHelper
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.ui.pages.Navi.HomePage.AdBanner
import androidx.compose.runtime.State
import analytics.EventBuilder
import browser.BrowserLauncher
import androidx.compose.foundation.lazy.LazyItemScope

class AdBannerItem(
    private val state: State<BaseAdData?>,
    private val context: Context,
    private val navController: AppNavController
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        AdBanner(Modifier.padding(horizontal = 20.dp), ad = state.value){ data ->
            val eventName = "游戏介绍页_${data.displayTitle}"
            val eventValue = data.displayUrl
            val event = EventBuilder()
            // For a title "A-B!", hyphens become underscores before the regex drops anything that
            // is not a letter, digit, space or underscore, so the event key ends in "_A_B".
            event.put(
                "横幅广告_" + Regex("[^\\p{L}\\p{N} _]").replace(eventName.replace("-", "_"), ""),
                eventValue
            )
            event.send("横幅广告")
            BrowserLauncher.launch(context, data) { gameId, gameName ->
                val gameEvent = EventBuilder()
                gameEvent.put("点游戏_广告_首页横幅", "广告点游戏_首页横幅_$gameName")
                gameEvent.send("游戏总点击")
                navController.navigateToGameDetail(
                    gameId
                )

            }
        }
    }

}
