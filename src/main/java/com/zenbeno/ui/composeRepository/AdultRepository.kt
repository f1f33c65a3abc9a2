/*
 * Builds the adult apps and overview URLs from ApiServiceManager.baseUrl and issues GETs with the
 * shared headers. A success has its body mapped through the matching parser, and non-success
 * responses pass through mapSuccess unchanged.
 */
package com.zenbeno.ui.composeRepository

import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.AdultAppsData
import com.zenbeno.ui.composeModel.AdultOverviewData
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess

class AdultRepository {
    /**
     * A null next is interpolated as the text null, giving next=null in the query.
     */
    suspend fun getAdultApps(next: Int?): ApiResponse<AdultAppsData> =
        ApiServiceManager.get(
            "${ApiServiceManager.baseUrl}api/datas/adult/apps?next=$next",
            headers = ApiServiceManager.buildHeaders()
        ).mapSuccess(AdultAppsParser)

    suspend fun getAdultOverview(): ApiResponse<AdultOverviewData> =
        ApiServiceManager.get(
            "${ApiServiceManager.baseUrl}api/datas/adult/overview",
            headers = ApiServiceManager.buildHeaders()
        ).mapSuccess(AdultOverviewParser)
}
