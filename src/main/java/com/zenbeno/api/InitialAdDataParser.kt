package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.InitialPopData
import le.y_2

/**
 * Response parser used by InitialAdApi.fetchInitialAdData: parses the response body into InitialPopData using Gson.
 */
internal object InitialAdDataParser : (y_2) -> InitialPopData {
    /**
     * Gson returns null when the body is empty and throws when the JSON is malformed.
     */
    override fun invoke(response: y_2): InitialPopData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), InitialPopData::class.java)
    }

}
