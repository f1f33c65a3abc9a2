package com.zenbeno.api

import android.util.Base64
import android.util.Log
import com.hjq.gson.factory.GsonFactory
import com.zenbeno.HYCApplication
import com.zenbeno.model.GlobalAdData
import com.zenbeno.model.SystemConfig
import com.zenbeno.model.TokenData
import com.zenbeno.model.VersionData
import le.y_2
import org.json.JSONObject
import xe.r_2

/**
A Kotlin singleton providing static-like helpers for landing and verification related network endpoints and config fetching
(JSON/system configuration, ads, token/version verification) using the shared ApiClient and Gson.
 */
object LandingApi {
    /**
     * All mirrors are requested together by getSystemConfig, and any one of them can supply the
     * config.
     */
    val urls = listOf(
        "https://config-mirror-a.example/config.jsonb",
        "https://config-mirror-b.example/config.jsonb",
        "https://config-mirror-c.example/config.jsonb"
    )

    /**
     * Builds one request per mirror, with no retries, and combines them with la.d_2.b so that any
     * mirror can supply the config.
     */
    fun getSystemConfig(): la.d_2<SystemConfig> {
        // 1. 准备并发请求列表
        val observableList = ArrayList<ua.g_2<r_2<y_2>, SystemConfig>>()
        // Every mirror gets the same Accept header, and each URL is trimmed before the request is
        // made.
        val headers = mapOf("Accept" to "application/json")
        // 统计返回非 200 的线路数
        var failCount = 0

        // 2. 遍历线路，不带重试
        for (url in urls) {
            // 统一请求头
            val t = ApiClient.getWithHeaders(url.trim(), headers)
                .c(ma.a_2.a())
                .g(za.a_2.a)
            // This side-effect step only logs non-200 responses; filtering happens in the next
            // step.
            val codeCheck = ua.b_2(
                t, { response: r_2<y_2> ->
                    if (response.a.d != 200) {
                        // 在这里打印失败信息
                        Log.e("DEBUG", "it.code() != 200")
                        // failCount is shared by all mirror callbacks and reaches urls.size only
                        // when every mirror has returned non-200; with three mirrors, the third
                        // failure logs.
                        if (++failCount == urls.size) {
                            Log.e("DEBUG", "JSON ALL FAILED")
                        }
                    }
                }, qa.a_2.d
            )
            // 3. 链式处理
            observableList.add(
                ua.g_2(
                    ua.d_2(codeCheck, { response: r_2<y_2> -> response.a.d == 200 }),
                    { response: r_2<y_2> ->

                        val tag = "系统检视_"

                        val eventName = "系统检视"
                        val paramName = tag + "get_json"
                        // Logs an event for each successful mirror, with the mirror URL in the
                        // label.
                        a2.d_2.y(tag, "json_" + url, q8.b_2(), paramName, eventName)

                        // The mirror body is Base64 text, so it is decoded to bytes and then read
                        // as UTF-8 JSON. A null body throws here because of the !!.
                        val jsonBytes = Base64.decode(
                            response.b!!.d(),
                            Base64.DEFAULT
                        )
                        // Gson returns null for empty decoded text and throws if the JSON is
                        // malformed.
                        GsonFactory.getSingletonGson().fromJson(
                            String(jsonBytes, Charsets.UTF_8),
                            SystemConfig::class.java
                        )
                    }
                ))
        }
        return la.d_2.b(observableList)
    }

    fun getAdData(): ua.g_2<y_2, GlobalAdData> {
        // Builds the URL by direct concatenation, so baseUrl must already end with a slash.
        val request = ApiClient.get(ApiClient.baseUrl + "api/datas/appdonates")
        val fn = { response: y_2 ->
            GsonFactory.getSingletonGson().fromJson(response.d(), GlobalAdData::class.java)
        }
        return ua.g_2(request, fn)
    }

    // 获取token
    fun getToken(): ua.g_2<y_2, TokenData> {
        val postUrl = ApiClient.baseUrl + "api/v2_datas/verify/token"
        val device = HYCApplication.getDeviceId()
        // The timestamp is in whole seconds since the epoch, for example 1700000000123 ms becomes
        // 1700000000.
        val product = System.currentTimeMillis() / 1000
        val md5 = HYCApplication.getSignature()
        val aSite = JSONObject()
        aSite.put("device", device)
        aSite.put("timestamp", product)
        // The token request body carries three fields: device id, timestamp and signature.
        aSite.put("md5", md5)
        val request = ApiClient.post(postUrl, aSite)
        val fn = { response: y_2 ->
            GsonFactory.getSingletonGson().fromJson(response.d(), TokenData::class.java)
        }
        return ua.g_2(request, fn)
    }

    // 获取版本
    fun getVersion(): ua.g_2<y_2, VersionData> {
        val url = ApiClient.baseUrl + "api/v2_datas/verify/version"
        // This POST sends no body, unlike getToken, which sends its fields as JSON.
        val request = ApiClient.post(url)
        val fn = { response: y_2 ->
            GsonFactory.getSingletonGson().fromJson(response.d(), VersionData::class.java)
        }
        return ua.g_2(request, fn)
    }
}
