/*
 * Posts a home-page view record for this device to the marketing host and, on success, saves in
 * SystemSP that the install-day visit was recorded. The URL path and JSON body both carry the
 * channel code and Android ID. The bearer token is built from the OS release, the fixed build
 * number 13 and the same timestamp sent in the body. Errors and exceptions are only logged and
 * leave the flag unset.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import android.os.Build
import android.util.Base64
import android.util.Log
import com.zenbeno.HYCApplication
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.skydoves.sandwich.ApiResponse
import org.json.JSONObject
import zd.j_2
import java.util.HashMap

suspend  fun homePageRecord(viewModel: HomeVM) {
    val systemSP = SystemSP
    val channelCode = systemSP.mktChannelCode2
    val deviceId = HYCApplication.getAndroidId()
    val recordAt = System.currentTimeMillis()

    val url = "${systemSP.mktHost2}v2/index_viewer/hyc/$channelCode/$deviceId"
    Log.d("DEBUG_MKT", "homePageRecord, url = $url")

    val params = JSONObject()
    params.put("product_key", "hyc")
    params.put("channel_identifier_code", channelCode)
    params.put("device_id", deviceId)
    params.put("platform", "Android")
    params.put("version", Build.VERSION.RELEASE)
    params.put("build", 13)
    params.put("timestamp", recordAt)

    // The build segment ".13." must match the "build" value of 13 in params, and recordAt is
    // shared with "timestamp", so the token and body describe the same request.
    val text = Build.VERSION.RELEASE + ".13." + recordAt
    // The token is the trimmed Base64 of text passed through j_2.y1, followed by the same input
    // passed through j_2.v1.
    val s: String = j_2.y1(
        Base64.encodeToString(
            text.toByteArray(),
            Base64.DEFAULT
        ).trim()) + j_2.v1(
        Base64.encodeToString(
            text.toByteArray(),
            Base64.DEFAULT
        ).trim())

    val head = HashMap<String, String>()
    head["Accept"] = "application/json"
    head["Authorization"] = "bearer $s"

    when (val response = ApiServiceManager.post(url, params, head)) {
        is ApiResponse.Success -> {
            Log.d("DEBUG_MKT", "homePageRecord onSuccess")
            // This is the only place the flag is set, so a failed post leaves it unchanged.
            systemSP.mktIsRecordedInstallDayVisit = true
        }
        is ApiResponse.Failure.Error -> { //onError
            Log.e("DEBUG_MKT", "homePageRecord onError: ${response.toString()}")
        }
        is ApiResponse.Failure.Exception -> {     //onException
            Log.e("DEBUG_MKT", "homePageRecord onException: ${response.toString()}")
        }
        else -> {}
    }
}
