/*
 * Fetches the data needed at startup: a system config read from several mirrors, ad data, a token
 * and version info. getSystemConfig sends one request to each mirror in urls, keeps only status
 * 200 responses, Base64-decodes the body and parses it with Gson. It merges the mirrors into one
 * stream, so each mirror that answers with 200 emits its own SystemConfig. The other methods call
 * ApiClient against ApiClient.baseUrl and map the raw body to a model with the shared Gson
 * instance.
 */
package com.zenbeno.api

import android.util.Base64
import android.util.Log
import com.hjq.gson.factory.GsonFactory
import com.zenbeno.HYCApplication
import com.zenbeno.model.GlobalAdData
import com.zenbeno.model.SystemConfig
import com.zenbeno.model.TokenData
import com.zenbeno.model.VersionData
import analytics.EventBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import util.ToStringHelper

/**
A Kotlin singleton providing static-like helpers for landing and verification related network endpoints and config fetching
(JSON/system configuration, ads, token/version verification) using the shared ApiClient and Gson.
 */
object LandingApi {
    /**
     * List order sets no priority: getSystemConfig requests every mirror, and subscribers may get
     * up to three configs.
     */
    val urls = listOf(
        "https://config-mirror-a.example/config.jsonb",
        "https://config-mirror-b.example/config.jsonb",
        "https://config-mirror-c.example/config.jsonb"
    )

    /**
     * Builds one request per mirror, with no retries, and merges them so that any mirror can
     * supply the config.
     */
    fun getSystemConfig(): Observable<SystemConfig> {
        // 1. 准备并发请求列表
        val observableList = ArrayList<Observable<SystemConfig>>()
        val headers = mapOf("Accept" to "application/json")
        // 统计返回非 200 的线路数
        var failCount = 0

        // 2. 遍历线路，不带重试
        for (url in urls) {
            // 统一请求头
            val t = ApiClient.getWithHeaders(url.trim(), headers)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
            // failCount is shared by every mirror chain of one call and only counts non-200
            // responses; observeOn puts this callback on the main thread, so the increments do not
            // overlap.
            val codeCheck = t.doOnNext { response: Response<ResponseBody> ->
                    if (response.raw().code != 200) {
                        // 在这里打印失败信息
                        Log.e("DEBUG", "it.code() != 200")
                        // With three mirrors, the third non-200 response brings the count to 3 and
                        // logs that every mirror failed.
                        if (++failCount == urls.size) {
                            Log.e("DEBUG", "JSON ALL FAILED")
                        }
                    }
                }
            // 3. 链式处理
            observableList.add(
                codeCheck.filter { response: Response<ResponseBody> -> response.raw().code == 200 }
                    .map { response: Response<ResponseBody> ->

                        val tag = "系统检视_"

                        val eventName = "系统检视"
                        val paramName = tag + "get_json"
                        ToStringHelper.logEvent(tag, "json_" + url, EventBuilder(), paramName, eventName)

                        // The body is Base64 text whose decoded bytes are UTF-8 JSON; a null body
                        // throws here and ends only that mirror's stream with an error.
                        val jsonBytes = Base64.decode(
                            response.body()!!.string(),
                            Base64.DEFAULT
                        )
                        GsonFactory.getSingletonGson().fromJson(
                            String(jsonBytes, Charsets.UTF_8),
                            SystemConfig::class.java
                        )
                    }
                )
        }
        // mergeDelayError lets the other mirrors keep emitting when one fails, and reports errors
        // only after all of them finish.
        return Observable.mergeDelayError(observableList)
    }

    fun getAdData(): Observable<GlobalAdData> {
        val request = ApiClient.get(ApiClient.baseUrl + "api/datas/appdonates")
        val fn = { response: ResponseBody ->
            GsonFactory.getSingletonGson().fromJson(response.string(), GlobalAdData::class.java)
        }
        return request.map(fn)
    }

    // 获取token
    fun getToken(): Observable<TokenData> {
        val postUrl = ApiClient.baseUrl + "api/v2_datas/verify/token"
        val device = HYCApplication.getDeviceId()
        // Timestamp in whole seconds, e.g. 12,345,678 ms becomes 12,345.
        val product = System.currentTimeMillis() / 1000
        val md5 = HYCApplication.getSignature()
        // The request body is a JSON object with the keys device, timestamp and md5.
        val aSite = JSONObject()
        aSite.put("device", device)
        aSite.put("timestamp", product)
        aSite.put("md5", md5)
        val request = ApiClient.post(postUrl, aSite)
        val fn = { response: ResponseBody ->
            GsonFactory.getSingletonGson().fromJson(response.string(), TokenData::class.java)
        }
        return request.map(fn)
    }

    // 获取版本
    fun getVersion(): Observable<VersionData> {
        val url = ApiClient.baseUrl + "api/v2_datas/verify/version"
        // Posts without a body argument, unlike getToken.
        val request = ApiClient.post(url)
        val fn = { response: ResponseBody ->
            GsonFactory.getSingletonGson().fromJson(response.string(), VersionData::class.java)
        }
        return request.map(fn)
    }
}
