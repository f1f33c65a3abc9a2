/*
 * Parses responses fetched by EditorPageRepository.getPostData into EditorPageData. The trimmed
 * text is decoded from Base64 when ApiServiceManager.isBase64 accepts it, then read by a Moshi
 * adapter.
 */
package com.zenbeno.ui.composeRepository

import android.util.Base64
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.EditorPageData
import network.MoshiProvider
import okhttp3.ResponseBody

object EditorPageParser : (ResponseBody) -> EditorPageData {
    override fun invoke(response: ResponseBody): EditorPageData {
        var responseBody = response.string().trim()
        // The body may arrive Base64-encoded; decode it before parsing
        if (ApiServiceManager.isBase64(responseBody)) {
            val decodedBytes = Base64.decode(responseBody, Base64.DEFAULT)
            responseBody = String(decodedBytes, Charsets.UTF_8)
            // Only decoded text is checked with isJsonLike. A body that was not Base64 reaches
            // Moshi unchecked, and Moshi throws on malformed JSON itself.
            if (!ApiServiceManager.isJsonLike(responseBody)) throw Exception("Decoded result is not valid JSON")
        }
        val squareActivityAdapter = MoshiProvider.moshi.adapter(EditorPageData::class.java)
        return squareActivityAdapter.fromJson(responseBody) ?: throw Exception("Parsing error")
    }
}
