/*
 * Sends an issue report to the server as a JSON POST and, on success, parses the response body
 * into a CommonResponse. Request failures stay in the returned ApiResponse, because mapSuccess
 * only transforms the success case.
 */
package com.zenbeno.ui.composeRepository

import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.CommonResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess
import network.MoshiProvider
import org.json.JSONObject

class ReportRepository {

    suspend fun postIssueReport(type: Int, appId: Int, reason: String): ApiResponse<CommonResponse> {
        val url = ApiServiceManager.baseUrl + "api/report/wrong"

        // 构建 JSONObject 作为请求体
        val jsonBody = JSONObject().apply {
            put("type", type)
            // The wire key is the lowercase "appid", even though the parameter is appId.
            put("appid", appId)
            put("reason", reason)
        }

        val headers = ApiServiceManager.buildHeaders()

        // 发送 POST 请求并返回 ApiResponse
        return ApiServiceManager.post(url, jsonBody, headers)
            .mapSuccess {
                // A missing body becomes an empty string, so the parser still runs on it rather
                // than being skipped.
                val jsonString = this?.string() ?: ""
                val responseObject = MoshiProvider.moshi.adapter(CommonResponse::class.java)
                    .fromJson(jsonString)
                    ?: throw Exception("Parsing error")
                responseObject
            }
    }
}
