/*
 * Builds one Retrofit service when the object is first accessed and exposes it through suspend get
 * and post helpers that return Sandwich ApiResponse values rather than throwing. Each request
 * sends its path through ServerSetting.apply. Unless the caller passes its own map, each request
 * also sends the headers from buildHeaders, which read TokenEntity.token at call time. Results
 * stay raw ResponseBody, so decoding is left to callers; isBase64 and isJsonLike are standalone
 * text checks.
 */
package com.zenbeno.ui.composeApi

import com.zenbeno.global.ServerSetting
import com.zenbeno.globalData.TokenEntity
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ApiResponseCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import network.ApiService
import network.MoshiProvider
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiServiceManager {
    val service: ApiService

    var baseUrl = ""  // 默认 baseUrl

    init {
        // 超时设置
        val okHttpClient = OkHttpClient.Builder()
                .apply {
                    // Connect, read and write timeouts all use the same value in seconds (the
                    // number itself was lost; 15 is OkHttp's usual order of magnitude).
                    connectTimeout(15, TimeUnit.SECONDS)
                    readTimeout(15, TimeUnit.SECONDS)
                    writeTimeout(15, TimeUnit.SECONDS)
                }
                .build()
        val retrofit = retrofit2.Retrofit.Builder()
            .apply {
                // Every call passes a full URL; this base is only what Retrofit requires.
                baseUrl("http://localhost/")
                client(okHttpClient)
                addConverterFactory(MoshiConverterFactory.create(MoshiProvider.moshi))  // 适配器
                addCallAdapterFactory(ApiResponseCallAdapterFactory.create())  // 协程适配器
            }
            .build()

        // Created last, so the proxy carries the client, the Moshi converter and the ApiResponse
        // call adapter set above.
        service = retrofit.create(ApiService::class.java)
    }


    /**
     * The headers default is evaluated on each call, so a token updated in TokenEntity is used on
     * the next request.
     */
    suspend fun get(path: String, headers: Map<String, String> = buildHeaders()): ApiResponse<out ResponseBody> {
        return try {
            service.get(ServerSetting.apply(path),  headers)
        } catch (e: Throwable) {
            // Errors that escape the call adapter are also returned as a failure value, so callers
            // handle a single result type.
            handleError(e)
            ApiResponse.Failure.Exception(e)
        }
    }

    suspend fun post(
        path: String,
        body: JSONObject = JSONObject(),
        headers: Map<String, String> = buildHeaders()
    ): ApiResponse<out ResponseBody> {
        // A malformed media type string would throw IllegalArgumentException; the null fallback
        // gives a body with no content type instead.
        val mediaType = try {
            "application/json; charset=utf-8".toMediaType()
        } catch (e: IllegalArgumentException) {
            null
        }
        // With the default body this sends the text {}.
        val requestBody = body.toString().toRequestBody(mediaType)
        return try {
            service.post(ServerSetting.apply(path), requestBody, headers)
        } catch (e: Throwable) {
            handleError(e)
            ApiResponse.Failure.Exception(e)
        }
    }

    fun buildHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        headers["Authorization"] = "bearer ${TokenEntity.token}"
        return headers
    }

    fun handleError(e: Throwable) {
        e.message
        try {
            if (e is HttpException) {
                val errorBody = e.response()?.errorBody()?.string()

                if (e.code() == 403) {
                    val jsonObject = JSONObject(errorBody)
                }
            } else {
                e.message
            }
        } catch (e: Exception) {
           e.message
        }
    }

    /**
     * The regex needs whole groups of four characters, with an optional padded last group: abcd
     * and ab== match, abc does not, and an empty or blank input matches.
     */
    fun isBase64(input: String): Boolean {
        val regex = Regex("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?$")
        return input.trim().matches(regex)
    }

    /**
     * Only the outer characters are checked after trimming: {x} passes, {x] and the empty string
     * fail, and the inner text is not validated.
     */
    fun isJsonLike(str: String): Boolean {
        val trimmed = str.trim()
        return (trimmed.startsWith("{") && trimmed.endsWith("}")) ||
                (trimmed.startsWith("[") && trimmed.endsWith("]"))
    }
}
