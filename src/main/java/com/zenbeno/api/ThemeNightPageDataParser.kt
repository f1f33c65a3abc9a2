package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.ThemeNightPageData
import okhttp3.ResponseBody

/**
 * Response parser used by ThemeNightApi.getPageData: parses the response body into ThemeNightPageData using Gson.
 */
internal object ThemeNightPageDataParser : (ResponseBody) -> ThemeNightPageData {
    /**
     * Gson returns null for an empty body; malformed JSON throws rather than returning partial
     * data.
     */
    override fun invoke(response: ResponseBody): ThemeNightPageData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), ThemeNightPageData::class.java)
    }

}
