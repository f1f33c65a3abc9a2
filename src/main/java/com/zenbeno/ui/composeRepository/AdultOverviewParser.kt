/*
 * Converts a response body into AdultOverviewData through the same steps as the other parsers:
 * read, optional Base64 decode, then a Moshi bind. AdultRepository.getAdultOverview passes this
 * object to mapSuccess.
 */
package com.zenbeno.ui.composeRepository

import android.util.Base64
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.AdultOverviewData
import okhttp3.ResponseBody
import network.MoshiProvider

object AdultOverviewParser : (ResponseBody) -> AdultOverviewData {
    override fun invoke(response: ResponseBody): AdultOverviewData {
        // string() reads the entire body and closes it, so this is the only read the body allows.
        var responseBody = response.string().trim()
        // The body may arrive Base64-encoded; decode it before parsing
        if (ApiServiceManager.isBase64(responseBody)) {
            val decodedBytes = Base64.decode(responseBody, Base64.DEFAULT)
            responseBody = String(decodedBytes, Charsets.UTF_8)
            if (!ApiServiceManager.isJsonLike(responseBody)) throw Exception("Decoded result is not valid JSON")
        }

        val adapter = MoshiProvider.moshi.adapter(AdultOverviewData::class.java)
        return adapter.fromJson(responseBody) ?: throw Exception("Parsing error")
    }
}
