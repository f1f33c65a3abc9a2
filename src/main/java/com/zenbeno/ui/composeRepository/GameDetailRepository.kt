/*
 * Fetches detail data for one game id with the shared headers and maps a successful body through
 * GameDetailParser.
 */
package com.zenbeno.ui.composeRepository

import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.GameDetailData
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess

class GameDetailRepository {
    /**
     * id is a non-null Int, so the path always ends in a number.
     */
    suspend fun getGameDetail(id: Int): ApiResponse<GameDetailData> =
        ApiServiceManager.get(
            "${ApiServiceManager.baseUrl}api/datas/gamesdetail/id/${id}",
            headers = ApiServiceManager.buildHeaders()
        ).mapSuccess(GameDetailParser)
}
