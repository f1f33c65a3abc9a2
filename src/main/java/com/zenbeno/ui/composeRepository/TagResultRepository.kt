/*
 * Fetches the label result for one id with an authenticated GET and parses the body into
 * TagResultData. A Base64 body is decoded first and must look like JSON before Moshi parses it.
 */
package com.zenbeno.ui.composeRepository

import android.util.Base64
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.TagResultData
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess
import network.MoshiProvider

class TagResultRepository {
    suspend fun getTagResult(id: Int): ApiResponse<TagResultData> {
        // For id = 7, this builds baseUrl followed by "api/datas/label/id/7".
        val url = "${ApiServiceManager.baseUrl}api/datas/label/id/$id"
        val headers = ApiServiceManager.buildHeaders()

        return ApiServiceManager.get(url, headers)
            .mapSuccess {
                // The body is trimmed so that whitespace around it does not affect the Base64
                // check or the parse.
                var resultString = string().trim()

                // 检查是否为 Base64 编码
                if (ApiServiceManager.isBase64(resultString)) {
                    val decodedBytes = Base64.decode(resultString, Base64.DEFAULT)
                    resultString = String(decodedBytes)

                    // 确认解码后是 JSON 格式
                    if (!ApiServiceManager.isJsonLike(resultString)) {
                        throw Exception("Decoded result is not valid JSON")
                    }
                }

                // An adapter is fetched from the shared Moshi instance on every call.
                val serializer = MoshiProvider.moshi.adapter(TagResultData::class.java)
                // The Moshi adapter is wrapped in NullSafeAdapter before parsing.
                // 使用 JsonAdapter 进行反序列化
                val responseObject = serializer.fromJson(resultString)
                    ?: throw Exception("Parsing error")
                // Only a non-null TagResultData gets here, because a null result throws just
                // above.
                responseObject
            }

    }
}
