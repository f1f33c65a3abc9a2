package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.TagResultData
import le.y_2

/**
 * Response parser used by TagResultApi.fetchTagResultData.
 * It converts the response body into TagResultData using Gson.
 */
internal object TagResultDataParser : (y_2) -> TagResultData {
    /**
     * An empty body yields null from Gson, and malformed JSON throws into the caller's error
     * handling.
     */
    override fun invoke(response: y_2): TagResultData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), TagResultData::class.java)
    }

}
