/*
 * Loads the square overview and pages of square posts with authenticated GET requests. Each
 * success body is trimmed, decoded from Base64 when ApiServiceManager.isBase64 accepts it, and
 * parsed with Moshi into the matching model. Both methods share this decode-and-parse path, and a
 * decoded body must also pass isJsonLike before parsing.
 */
package com.zenbeno.ui.composeRepository

import android.util.Base64
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.SquareOverviewData
import com.zenbeno.ui.composeModel.SquarePostsData
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess
import network.MoshiProvider

class SquareRepository {

    suspend fun getSquareOverview(): ApiResponse<SquareOverviewData> {
        val url = ApiServiceManager.baseUrl + "api/datas/square/overview"
        val headers = ApiServiceManager.buildHeaders()

        return ApiServiceManager.get(url, headers)
            .mapSuccess {
                // Trimming first keeps a trailing newline or space from upsetting the Base64 check
                // and the decode.
                var resultString = string().trim()

                if (ApiServiceManager.isBase64(resultString)) {
                    val decodedBytes = Base64.decode(resultString, Base64.DEFAULT)
                    // The String constructor decodes the bytes with the platform default charset,
                    // which is UTF-8 on Android.
                    resultString = String(decodedBytes)

                    // Only decoded text is checked here, so a plain body that fails isBase64 goes
                    // straight to the parser.
                    if (!ApiServiceManager.isJsonLike(resultString)) {
                        throw Exception("Decoded result is not valid JSON")
                    }
                }

                val serializer = MoshiProvider.moshi.adapter(SquareOverviewData::class.java)
                val responseObject = serializer.fromJson(resultString)
                    ?: throw Exception("Parsing error")
                responseObject
            }
    }
    suspend fun getSquarePosts(next: Int?): ApiResponse<SquarePostsData> {
        // Kotlin interpolates a null Int as the text "null". For example, next = 20 builds
        // "posts?next=20", while next = null builds "posts?next=null".
        val url = ApiServiceManager.baseUrl + "api/datas/square/posts?next=$next"
        val headers = ApiServiceManager.buildHeaders()

        return ApiServiceManager.get(url, headers)
            .mapSuccess {
                var resultString = string().trim()

                // These are the same steps as in getSquareOverview: a body that isBase64 accepts
                // is decoded, then must look like JSON.
                if (ApiServiceManager.isBase64(resultString)) {
                    val decodedBytes = Base64.decode(resultString, Base64.DEFAULT)
                    resultString = String(decodedBytes)

                    if (!ApiServiceManager.isJsonLike(resultString)) {
                        throw Exception("Decoded result is not valid JSON")
                    }
                }

                // A body that parses to the JSON null literal reaches the exception below instead
                // of being returned as a null page.
                val serializer = MoshiProvider.moshi.adapter(SquarePostsData::class.java)
                val responseObject = serializer.fromJson(resultString)
                    ?: throw Exception("Parsing error")
                responseObject
            }
    }
}
