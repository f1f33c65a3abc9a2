/*
 * Requests the theme page for an id with an authenticated GET and converts the success body into
 * ThemePageData. A Base64 body is decoded and checked with isJsonLike, and then Moshi parses it. A
 * parse that returns null raises an exception.
 */
package com.zenbeno.ui.composeRepository

import android.util.Base64
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.ThemePageData
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess
import network.MoshiProvider

class ThemeRepository {
    suspend fun getThemeData(id: Int): ApiResponse<ThemePageData> {
        // The query always sends type=1. For example, id = 42 builds baseUrl followed by
        // "api/datas/artdetail/id/42?type=1".
        val url = ApiServiceManager.baseUrl + "api/datas/artdetail/id/$id?type=1"
        val headers = ApiServiceManager.buildHeaders()

        return ApiServiceManager.get(url, headers)
            .mapSuccess {
                var resultString = string().trim()

                if (ApiServiceManager.isBase64(resultString)) {
                    val decodedBytes = Base64.decode(resultString, Base64.DEFAULT)
                    resultString = String(decodedBytes)

                    // This rejects decoded text that isJsonLike does not accept, before Moshi ever
                    // sees it.
                    if (!ApiServiceManager.isJsonLike(resultString)) {
                        throw Exception("Decoded result is not valid JSON")
                    }
                }

                val serializer = MoshiProvider.moshi.adapter(ThemePageData::class.java)
                val responseObject = serializer.fromJson(resultString)
                    ?: throw Exception("Parsing error")
                responseObject
            }
    }
}
