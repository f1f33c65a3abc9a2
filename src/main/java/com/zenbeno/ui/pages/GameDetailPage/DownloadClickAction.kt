/*
 * Handles a download tap on a game. When the game carries a download address, it counts the
 * download, sends two analytics events, reports download statistics in the background and opens
 * the address in a browser. Otherwise it raises the error flag it was given.
 */
package com.zenbeno.ui.pages.GameDetailPage

import analytics.EventBuilder
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import browser.BrowserLauncher
import com.zenbeno.globalData.MKTActiveRecordManager
import com.zenbeno.sharedPreference.SystemSP
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.zenbeno.ui.composeModel.GameDetailData.App as GameItem

/** 下载点击：有下载地址时记录事件、上报统计并在浏览器中打开，否则显示错误。 */
internal class DownloadClickAction(
    private val scope: LazyItemScope,
    private val context: Context,
    private val showError: MutableState<Boolean>,
) : (GameItem) -> Unit {
    override fun invoke(game: GameItem) {
        // A null at any step of the path chain counts as no address and takes the error branch.
        val url = game.path?.adr?.code
        if (url != null) {
            MKTActiveRecordManager.addDownloadCount()
            val appName = game.name ?: ""
            val clickEvent = EventBuilder()
            clickEvent.put("点击来自_游戏介绍页_下载资讯", "游戏介绍页下载点击_${appName}")
            clickEvent.send("游戏介绍页_下载成功总点击")
            val mktEvent = EventBuilder()
            mktEvent.put("游戏介绍页_mkt下载总点击", "游戏介绍页_mkt參數_${SystemSP.mktChannelCode2}")
            mktEvent.send("游戏介绍页_mkt下载总点击")
            // The report runs on GlobalScope, so it is not tied to this item's composition and
            // does not hold up opening the browser.
            GlobalScope.launch {
                DownloadStatisticsReporter(game).report()
            }
            BrowserLauncher.open(context, url)
        } else {
            showError.value = true
        }
    }
}
