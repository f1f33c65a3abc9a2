package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.HomePageData
import le.y_2

/**
 * Response parser used by HomePageApi.getHomePageData: parses the response body into HomePageData using Gson.
 */
internal object HomePageDataParser : (y_2) -> HomePageData {
    /**
     * An empty body gives null from Gson, while malformed JSON throws rather than returning
     * partial data.
     */
    override fun invoke(response: y_2): HomePageData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), HomePageData::class.java)
    }

}
