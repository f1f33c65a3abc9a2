/*
 * Requests posts from the editor/post endpoint for id, paging with next, and converts a successful
 * body through EditorPostsParser into SquarePostsData.
 */
package com.zenbeno.ui.composeRepository

import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.SquarePostsData
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess

class EditorPostsRepository {
    /**
     * A null next appears in the URL as next=null.
     */
    suspend fun getPosts(
        id: Int,
        next: Int?
    ): ApiResponse<SquarePostsData> = ApiServiceManager.get(
        "${ApiServiceManager.baseUrl}api/datas/editor/post/$id?next=$next",
        headers = ApiServiceManager.buildHeaders()
    ).mapSuccess(EditorPostsParser)
}
