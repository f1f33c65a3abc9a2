/*
 * Requests one page of pop-up ad data for the app platform. The successful body, plain or
 * Base64-wrapped JSON, is parsed into PopAdData with Moshi.
 */
package com.zenbeno.ui.composeRepository

import android.util.Base64
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.PopAdData
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess
import network.MoshiProvider

class PopAdRepository {

    suspend fun getPopAdData(start: Int?): ApiResponse<PopAdData> {
        // The page size is fixed at 12. A null start is written into the query as the literal text
        // null, giving st=null&num=12.
        val url = "${ApiServiceManager.baseUrl}api/datas/donates/pop?plateform=app&st=$start&num=12"
        val header = ApiServiceManager.buildHeaders()
        return ApiServiceManager.get(url, header).mapSuccess {
            var result = string().trim()
            if (ApiServiceManager.isBase64(result)) {
                result = String(Base64.decode(result, Base64.DEFAULT))
                if (!ApiServiceManager.isJsonLike(result)) {
                    throw Exception("Decoded result is not valid JSON")
                }
            }
            val jsonAdapter = MoshiProvider.moshi.adapter(PopAdData::class.java)
            jsonAdapter.fromJson(result) ?: throw Exception("Parsing error")
        }

    }

}
