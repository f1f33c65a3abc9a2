/*
 * Loads HomeData with one GET to api/datas/home, reading the response body as trimmed text and
 * decoding it from Base64 first when ApiServiceManager.isBase64 reports it encoded.
 */
package com.zenbeno.ui.composeRepository

import android.util.Base64
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.HomeData
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess
import network.MoshiProvider

class HomeRepository {
    suspend fun getHome(): ApiResponse<HomeData> {
        val url = ApiServiceManager.baseUrl + "api/datas/home"
        val headers = ApiServiceManager.buildHeaders()
        return ApiServiceManager.get(url, headers).mapSuccess {
            val responseBody = string().trim()

            // The body may arrive Base64-encoded; decode it before parsing.
            if (ApiServiceManager.isBase64(responseBody)) {
                val decodedData = String(Base64.decode(responseBody, Base64.DEFAULT), Charsets.UTF_8)
                // Decoded text that fails isJsonLike is rejected here before Moshi sees it.
                if (!ApiServiceManager.isJsonLike(decodedData)) {
                    throw Exception("Decoded result is not valid JSON")
                }
                val adapter = MoshiProvider.moshi.adapter(HomeData::class.java)
                adapter.fromJson(decodedData) ?: throw Exception("Parsing error")
            } else {
                val adapter = MoshiProvider.moshi.adapter(HomeData::class.java)
                // A null result from fromJson throws, so the mapped success value is never null.
                adapter.fromJson(responseBody) ?: throw Exception("Parsing error")
            }
        }
    }
}
