package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.TagResultData
import okhttp3.ResponseBody

/**
 * Response parser used by TagResultApi.fetchTagResultData.
 * It converts the response body into TagResultData using Gson.
 */
internal object TagResultDataParser : (ResponseBody) -> TagResultData {
    /**
     * An empty body yields null from Gson, and malformed JSON throws into the caller's error
     * handling.
     */
    override fun invoke(response: ResponseBody): TagResultData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), TagResultData::class.java)
    }

}
