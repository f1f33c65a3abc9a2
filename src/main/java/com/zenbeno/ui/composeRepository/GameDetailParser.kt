/*
 * Converts a game-detail response body into GameDetailData: the text is read and trimmed,
 * Base64-decoded when ApiServiceManager.isBase64 accepts it, and bound by Moshi.
 * GameDetailRepository passes this object to mapSuccess.
 */
package com.zenbeno.ui.composeRepository

import android.util.Base64
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.GameDetailData
import network.MoshiProvider
import okhttp3.ResponseBody

object GameDetailParser : (ResponseBody) -> GameDetailData {
    override fun invoke(response: ResponseBody): GameDetailData {
        var responseBody = response.string().trim()
        // The body may arrive Base64-encoded; decode it before parsing
        if (ApiServiceManager.isBase64(responseBody)) {
            val decodedBytes = Base64.decode(responseBody, Base64.DEFAULT)
            responseBody = String(decodedBytes, Charsets.UTF_8)
            // Throwing here keeps decoded non-JSON text from reaching the adapter, so the mapper
            // ends with an exception instead of a value.
            if (!ApiServiceManager.isJsonLike(responseBody)) throw Exception("Decoded result is not valid JSON")
        }

        val adapter = MoshiProvider.moshi.adapter(GameDetailData::class.java)
        return adapter.fromJson(responseBody) ?: throw Exception("Parsing error")
    }
}
