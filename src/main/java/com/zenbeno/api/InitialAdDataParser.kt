package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.InitialPopData
import okhttp3.ResponseBody

/**
 * Response parser used by InitialAdApi.fetchInitialAdData: parses the response body into InitialPopData using Gson.
 */
internal object InitialAdDataParser : (ResponseBody) -> InitialPopData {
    /**
     * Gson returns null when the body is empty and throws when the JSON is malformed.
     */
    override fun invoke(response: ResponseBody): InitialPopData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), InitialPopData::class.java)
    }

}
