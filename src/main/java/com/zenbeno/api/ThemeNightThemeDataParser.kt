package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.ThemeNightThemeData
import le.y_2

/**
 * Response parser used by ThemeNightApi.getThemeData: parses the response body into `ThemeNightThemeData` using Gson.
 */
internal object ThemeNightThemeDataParser : (y_2) -> ThemeNightThemeData {
    /**
     * Gson returns null for an empty body, and malformed JSON throws instead of returning partial
     * data.
     */
    override fun invoke(response: y_2): ThemeNightThemeData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), ThemeNightThemeData::class.java)
    }

}
