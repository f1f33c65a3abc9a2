/*
 * Renders the home-page banner ad as a lazy-list item and wires a click on it to analytics and
 * navigation. A click first sends a banner event whose key is built from the ad's title. It then
 * hands the ad to BrowserLauncher along with a game-jump callback. When BrowserLauncher invokes
 * that callback, a second click event is sent and the app navigates to the game's detail page.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.model.Base.BaseAdData
import analytics.EventBuilder
import browser.BrowserLauncher

/**
 * Holds no state of its own. The ad, context and navigation controller come from the caller, and
 * the context is passed straight on to BrowserLauncher.
 */
class HomePageAdItem(
    private val adState: State<BaseAdData?>,
    private val context: Context,
    private val navController: AppNavController
) {

    /**
     * Reading adState.value inside the composable makes the item recompose when the ad changes,
     * and a null ad is passed to AdBanner as is. The event key is sanitised in two steps: hyphens
     * become underscores, then anything other than a letter, digit, space or underscore is
     * removed. For example, a title "A-B!" produces a key ending in "_A_B".
     */
    @Composable
    fun LazyItemScope.invoke() {
        // 广告条
        AdBanner(
            modifier = Modifier.padding(horizontal = 20.dp),
            ad = adState.value,
            onAdClick = { ad ->
                val category = "首页_${ad.displayTitle}"
                val param = ad.displayUrl
                val builder = EventBuilder()
                builder.put(
                    "横幅广告_" + Regex("[^\\p{L}\\p{N} _]").replace(category.replace("-", "_"), ""),
                    param
                )
                builder.send("横幅广告")
                // 透传上下文
                BrowserLauncher.open(
                    context = context,
                    ad = ad,
                    onGameJump = { gameId, gameName ->  // 接收gameName参数
                        // 1. 埋点上报（使用传入的名称）
                        val jumpParam = "广告点游戏_首页横幅_${gameName}"  // 动态参数拼接
                        val jumpBuilder = EventBuilder()
                        jumpBuilder.put("点游戏_广告_首页横幅", jumpParam)
                        jumpBuilder.send("游戏总点击")

                        // 2. 页面跳转
                        navController.navigateToGameDetail(gameId)
                    }
                )
            }
        )

    }
}
