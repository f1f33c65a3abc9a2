/*
 * Sends a GET to the download-statistics endpoint for the app's id, falling back to 0 when the id
 * is null, and discards the response.
 */
package com.zenbeno.ui.pages.GameDetailPage

import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.GameDetailData.App as BasePost

suspend fun countDownloadStatistics(post: BasePost) {
    val id = post.id ?: 0
    ApiServiceManager.get(
        ApiServiceManager.baseUrl + "api/apps/download/statistics/${id}",
    )
}
