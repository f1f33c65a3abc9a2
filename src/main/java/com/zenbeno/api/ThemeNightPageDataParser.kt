package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.ThemeNightPageData
import le.y_2

/**
 * Response parser used by ThemeNightApi.getPageData: parses the response body into ThemeNightPageData using Gson.
 */
internal object ThemeNightPageDataParser : (y_2) -> ThemeNightPageData {
    /**
     * Gson returns null for an empty body; malformed JSON throws rather than returning partial
     * data.
     */
    override fun invoke(response: y_2): ThemeNightPageData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), ThemeNightPageData::class.java)
    }

}
