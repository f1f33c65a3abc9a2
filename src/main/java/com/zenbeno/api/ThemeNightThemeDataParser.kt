package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.ThemeNightThemeData
import okhttp3.ResponseBody

/**
 * Response parser used by ThemeNightApi.getThemeData: parses the response body into `ThemeNightThemeData` using Gson.
 */
internal object ThemeNightThemeDataParser : (ResponseBody) -> ThemeNightThemeData {
    /**
     * Gson returns null for an empty body, and malformed JSON throws instead of returning partial
     * data.
     */
    override fun invoke(response: ResponseBody): ThemeNightThemeData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), ThemeNightThemeData::class.java)
    }

}
