/*
 * Requests data for id from the cmtsposter endpoint and parses a successful body with
 * EditorPageParser.
 */
package com.zenbeno.ui.composeRepository

import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.EditorPageData
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess

class EditorPageRepository {
    /**
     * st is placed in the query as given, so a null appears as st=null. num is fixed at 10 on
     * every request.
     */
    suspend fun getPostData(
        id: Int,
        st: Int?
    ): ApiResponse<EditorPageData> = ApiServiceManager.get(
        "${ApiServiceManager.baseUrl}api/cmtsposter/id/$id?st=$st&num=10",
        headers = ApiServiceManager.buildHeaders()
    ).mapSuccess(EditorPageParser)
}
