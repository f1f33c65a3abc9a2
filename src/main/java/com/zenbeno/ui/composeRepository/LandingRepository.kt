/*
 * Fetches ad, system-config, token and version data and parses each successful response body into
 * a model with Moshi. Ad bodies may be plain or Base64-wrapped JSON, config bodies are always
 * Base64-decoded, and token and version bodies are parsed as they are. Empty or unparseable bodies
 * throw.
 */
package com.zenbeno.ui.composeRepository

import android.util.Base64
import com.zenbeno.HYCApplication
import com.zenbeno.model.GlobalAdData
import com.zenbeno.model.SystemConfig
import com.zenbeno.model.TokenData
import com.zenbeno.model.VersionData
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess
import analytics.EventBuilder
import network.MoshiProvider
import org.json.JSONObject
import util.ToStringHelper

class LandingRepository {

    suspend fun getAdData(): ApiResponse<GlobalAdData> {
        val url = "${ApiServiceManager.baseUrl}api/datas/appdonates"
        val header = ApiServiceManager.buildHeaders()
        return ApiServiceManager.get(url, header).mapSuccess {
            // The body is trimmed so surrounding whitespace does not affect the Base64 check.
            // Decoded text must still look like JSON, otherwise the body is rejected.
            var result = string().trim()
            if (ApiServiceManager.isBase64(result)) {
                result = String(Base64.decode(result, Base64.DEFAULT))
                if (!ApiServiceManager.isJsonLike(result)) {
                    throw Exception("Decoded result is not valid JSON")
                }
            }
            val jsonAdapter = MoshiProvider.moshi.adapter(GlobalAdData::class.java)
            jsonAdapter.fromJson(result) ?: throw Exception("Parsing error")
        }

    }

    suspend fun getSystemConfig(key: String): ApiResponse<SystemConfig> {
        val jsonAdapter = MoshiProvider.moshi.adapter(SystemConfig::class.java)
        // The key is used as the full request URL and is sent without headers.
        return ApiServiceManager.get(key, emptyMap()).mapSuccess {
            ToStringHelper.logEvent("系统检视_", "json_$key", EventBuilder(), "系统检视_" + "get_json", "系统检视")
            // base64 JSON result
            val jsonBase64 = string()
            if (jsonBase64.isEmpty()) {
                throw Exception()
            }
            // Unlike getAdData, this always Base64-decodes the body; the !! below throws if Moshi
            // returns null.
            val jsonResult = String(Base64.decode(jsonBase64, Base64.DEFAULT))
            jsonAdapter.fromJson(jsonResult)!!
        }
    }

    suspend fun getToken(): ApiResponse<TokenData> {
        val url = "${ApiServiceManager.baseUrl}api/v2_datas/verify/token"
        val macId = HYCApplication.getDeviceId()
        // The timestamp is in seconds, not milliseconds: 1234567 ms becomes 1234.
        val timeStamp = System.currentTimeMillis() / 1000
        val deviceSignature = HYCApplication.getSignature()
        val paramsJson = JSONObject().apply {
            put("device", macId)
            put("timestamp", timeStamp)
            // The signature goes under the md5 key, alongside the device id and timestamp.
            put("md5", deviceSignature)
        }
        return ApiServiceManager.post(url, paramsJson).mapSuccess {
            // The body may be null here; a null or empty body throws before parsing.
            val result = this?.string()
            if (result.isNullOrEmpty()) {
                throw Exception()
            }
            MoshiProvider.moshi.adapter(TokenData::class.java).fromJson(result)!!
        }
    }

    suspend fun getVersion(): ApiResponse<VersionData> {
        val url = "${ApiServiceManager.baseUrl}api/v2_datas/verify/version"
        // Posts with no parameters; the response is handled the same way as in getToken.
        return ApiServiceManager.post(url).mapSuccess {
            val result = this?.string()
            if (result.isNullOrEmpty()) {
                throw Exception()
            }
            MoshiProvider.moshi.adapter(VersionData::class.java).fromJson(result)!!
        }
    }

}
