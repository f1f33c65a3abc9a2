package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.HomePageData
import okhttp3.ResponseBody

/**
 * Response parser used by HomePageApi.getHomePageData: parses the response body into HomePageData using Gson.
 */
internal object HomePageDataParser : (ResponseBody) -> HomePageData {
    /**
     * An empty body gives null from Gson, while malformed JSON throws rather than returning
     * partial data.
     */
    override fun invoke(response: ResponseBody): HomePageData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), HomePageData::class.java)
    }

}
