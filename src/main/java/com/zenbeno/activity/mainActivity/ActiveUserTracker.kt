package com.zenbeno.activity.mainActivity

import android.content.Context
import android.os.Build
import android.util.Log
import com.zenbeno.HYCApplication
import com.zenbeno.api.ApiClient
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.sharedPreference.TomorrowResetSP
import org.json.JSONObject

/**
 * Records the day's active use with the marketing server, once a day: the flag
 * TomorrowResetSP.isSendActiveUserMKT is set when the record is accepted and cleared at the next
 * daily reset.
 */
class ActiveUserTracker(private val context: Context) {
    fun start() {
        // Cleared at the daily reset, so this posts at most once a day once accepted.
        if (TomorrowResetSP.isSendActiveUserMKT) return
        val channel = SystemSP.mktChannelCode2
        val deviceId = HYCApplication.getDeviceId()
        val body = JSONObject().apply {
            put("product_key", "hyc")
            put("channel_identifier_code", channel)
            put("device_id", deviceId)
            put("platform", "Android")
            // This is the Android release, not the app's version.
            put("version", Build.VERSION.RELEASE)
        }
        // Channel and device id go in both the path and the body. An empty mktHost leaves only the
        // relative path.
        ApiClient.postJson(
            url = SystemSP.mktHost + "active_records/hyc/$channel/$deviceId",
            json = body,
            headers = mapOf("Accept" to "application/json")
        ).subscribe({ TomorrowResetSP.markSendActiveUserMKT() }, { Log.e("ActiveUserTracker", "active record error: $it") })
    }
}
