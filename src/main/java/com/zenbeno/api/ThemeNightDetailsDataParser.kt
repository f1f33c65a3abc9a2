package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.ThemeNightDetailsData
import okhttp3.ResponseBody

/**
 * Response parser used by ThemeNightDetailApi.getThemeDetails: parses the response body into `ThemeNightDetailsData` using Gson.
 */
internal object ThemeNightDetailsDataParser : (ResponseBody) -> ThemeNightDetailsData {
    /**
     * Gson gives null for an empty body and throws on malformed JSON, so callers should handle
     * both outcomes.
     */
    override fun invoke(response: ResponseBody): ThemeNightDetailsData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), ThemeNightDetailsData::class.java)
    }

}
