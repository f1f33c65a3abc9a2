package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.GameLibraryData
import le.y_2

/**
 * Response parser used by GameLibraryApi.getMobileGamesData: parses the response body into GameLibraryData using Gson.
 */
internal object GameLibraryMobileGamesParser : (y_2) -> GameLibraryData {
    /**
     * Gson returns null for an empty body, and malformed JSON throws into the caller's error
     * handling.
     */
    override fun invoke(response: y_2): GameLibraryData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), GameLibraryData::class.java)
    }

}
