package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.ThemeNightDetailsData
import le.y_2

/**
 * Response parser used by ThemeNightDetailApi.getThemeDetails: parses the response body into `ThemeNightDetailsData` using Gson.
 */
internal object ThemeNightDetailsDataParser : (y_2) -> ThemeNightDetailsData {
    /**
     * Gson gives null for an empty body and throws on malformed JSON, so callers should handle
     * both outcomes.
     */
    override fun invoke(response: y_2): ThemeNightDetailsData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), ThemeNightDetailsData::class.java)
    }

}
