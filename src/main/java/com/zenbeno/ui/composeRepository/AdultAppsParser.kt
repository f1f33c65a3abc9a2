/*
 * Reads a response body as trimmed text, Base64-decodes it when ApiServiceManager.isBase64 accepts
 * it, and binds the result to AdultAppsData with Moshi. The singleton is itself the mapper
 * function that AdultRepository hands to mapSuccess.
 */
package com.zenbeno.ui.composeRepository

import android.util.Base64
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.AdultAppsData
import okhttp3.ResponseBody
import network.MoshiProvider

object AdultAppsParser : (ResponseBody) -> AdultAppsData {
    override fun invoke(response: ResponseBody): AdultAppsData {
        var responseBody = response.string().trim()
        // The body may arrive Base64-encoded; decode it before parsing
        if (ApiServiceManager.isBase64(responseBody)) {
            val decodedBytes = Base64.decode(responseBody, Base64.DEFAULT)
            responseBody = String(decodedBytes, Charsets.UTF_8)
            if (!ApiServiceManager.isJsonLike(responseBody)) throw Exception("Decoded result is not valid JSON")
        }

        val adapter = MoshiProvider.moshi.adapter(AdultAppsData::class.java)
        // fromJson returns null for a bare JSON null, and that case is turned into an exception
        // here.
        return adapter.fromJson(responseBody) ?: throw Exception("Parsing error")
    }
}
