/*
 * Reports one download of a game by issuing a GET to the statistics path built from the API base
 * URL and the game id.
 */
package com.zenbeno.ui.pages.GameDetailPage

import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.GameDetailData.App as GameItem

/** 上报游戏的下载统计，缺少 id 时使用 0。 */
internal class DownloadStatisticsReporter(
    private val game: GameItem,
) {
    suspend fun report() {
        // A missing id still sends a request, with 0 at the end of the path.
        val id = game.id ?: 0
        ApiServiceManager.get(ApiServiceManager.baseUrl + "api/apps/download/statistics/" + id)
    }
}
