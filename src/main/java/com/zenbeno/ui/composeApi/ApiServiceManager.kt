package com.zenbeno.ui.composeApi

import af.a_2
import com.zenbeno.globalData.TokenEntity
import com.skydoves.sandwich.ApiResponse
import java.util.concurrent.TimeUnit
import le.q_2
import le.s_2
import le.w_2
import le.y_2
import me.b_2
import network.ApiService
import network.MoshiProvider
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Every request goes through the single service built in init, so changing timeouts or converters
 * here affects all calls.
 */
object ApiServiceManager {
    val service: ApiService

    var baseUrl = ""  // 默认 baseUrl

    init {
        // 超时设置
        val okHttpClient = s_2(
            s_2.a_2(s_2())
                .apply {
                    // Connect, read and write timeouts all use the same b_2.b value in seconds.
                    x = b_2.b(TimeUnit.SECONDS)
                    y = b_2.b(TimeUnit.SECONDS)
                    z = b_2.b(TimeUnit.SECONDS)
                }
        )
        val retrofit = xe.s_2.b_2()
            .apply {
                a()
                b = okHttpClient
                // Moshi is required; without it the object fails to initialise and every later
                // call fails with it.
                d.add(a_2(MoshiProvider.moshi ?: throw NullPointerException("moshi == null")))  // 适配器
                e.add(v9.a_2(u9.a_2.c))  // 协程适配器
            }
            .b()

        service = retrofit.b(ApiService::class.java)
    }


    /**
     * Any thrown error is turned into ApiResponse.Failure.Exception, so callers never see an
     * exception from this call.
     */
    suspend fun get(path: String, headers: Map<String, String>): ApiResponse<out y_2> {
        return try {
            service.get(path,  headers)
        } catch (e: Throwable) {
            handleError(e)
            ApiResponse.Failure.Exception(e)
        }
    }

    suspend fun post(
        path: String,
        body: JSONObject = JSONObject(),
        headers: Map<String, String> = buildHeaders()
    ): ApiResponse<out y_2> {
        // An unparsable media type falls back to null and the body is still sent.
        val mediaType = try {
            q_2.a_2.a("application/json; charset=utf-8")
        } catch (e: IllegalArgumentException) {
            null
        }
        val requestBody = w_2.a_2.a(body.toString(), mediaType)
        return try {
            service.post(path, requestBody, headers)
        } catch (e: Throwable) {
            handleError(e)
            ApiResponse.Failure.Exception(e)
        }
    }

    /**
     * The token is read at call time, so a fresh map is built for each request and a changed token
     * is picked up.
     */
    fun buildHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        headers["Authorization"] = "bearer ${TokenEntity.token}"
        return headers
    }

    /**
     * Only reads error details; it returns nothing and swallows any failure while parsing, so it
     * never throws.
     */
    fun handleError(e: Throwable) {
        e.message
        try {
            if (e is HttpException) {
                val errorBody = e.response()?.c?.d()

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
     * The empty string matches, since both groups are optional; surrounding whitespace is ignored.
     */
    fun isBase64(input: String): Boolean {
        val regex = Regex("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?$")
        return input.trim().matches(regex)
    }

    /**
     * Checks only the first and last characters, so "{]" fails but "{x}" passes without being
     * valid JSON.
     */
    fun isJsonLike(str: String): Boolean {
        val trimmed = str.trim()
        return (trimmed.startsWith("{") && trimmed.endsWith("}")) ||
                (trimmed.startsWith("[") && trimmed.endsWith("]"))
    }
}
