/*
 * Parses responses from EditorPostsRepository.getPosts into SquarePostsData. The trimmed text is
 * Base64-decoded when ApiServiceManager.isBase64 accepts it, then bound with a Moshi adapter.
 */
package com.zenbeno.ui.composeRepository

import android.util.Base64
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.SquarePostsData
import network.MoshiProvider
import okhttp3.ResponseBody

object EditorPostsParser : (ResponseBody) -> SquarePostsData {
    override fun invoke(response: ResponseBody): SquarePostsData {
        var responseBody = response.string().trim()
        // The body may arrive Base64-encoded; decode it before parsing
        if (ApiServiceManager.isBase64(responseBody)) {
            val decodedBytes = Base64.decode(responseBody, Base64.DEFAULT)
            // The decoded bytes are read as UTF-8 text before the JSON check.
            responseBody = String(decodedBytes, Charsets.UTF_8)
            if (!ApiServiceManager.isJsonLike(responseBody)) throw Exception("Decoded result is not valid JSON")
        }
        val squareActivityAdapter = MoshiProvider.moshi.adapter(SquarePostsData::class.java)
        // A JSON null literal makes fromJson return null, which is reported as a parsing error.
        return squareActivityAdapter.fromJson(responseBody) ?: throw Exception("Parsing error")
    }
}
