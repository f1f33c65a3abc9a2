/*
 * Looks up channel information for a given channel name on the marketing host. The successful
 * response, plain or Base64-wrapped JSON, is parsed into ChannelCodeData with Moshi.
 */
package com.zenbeno.ui.composeRepository

import android.util.Base64
import android.util.Log
import com.zenbeno.model.ChannelCodeData
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess
import network.MoshiProvider

class MKTRepository {

    suspend fun getChannelCode(channel: String): ApiResponse<ChannelCodeData> {
        // mktHost2 is joined directly to the path, so it needs a trailing slash.
        val url = "${SystemSP.mktHost2}get_channel_info/hyc/$channel"
        Log.d("DEBUG_MKT", "getChannelCode, url = $url")
        val header = ApiServiceManager.buildHeaders()
        return ApiServiceManager.get(url, header).mapSuccess {
            var result = string().trim()
            // Decoded text that does not look like JSON is rejected, and a null parse result also
            // throws.
            if (ApiServiceManager.isBase64(result)) {
                result = String(Base64.decode(result, Base64.DEFAULT))
                if (!ApiServiceManager.isJsonLike(result)) {
                    throw Exception("Decoded result is not valid JSON")
                }
            }
            val jsonAdapter = MoshiProvider.moshi.adapter(ChannelCodeData::class.java)
            jsonAdapter.fromJson(result) ?: throw Exception("Parsing error")
        }


    }

}
