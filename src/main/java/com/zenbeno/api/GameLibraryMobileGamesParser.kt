package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.GameLibraryData
import okhttp3.ResponseBody

/**
 * Response parser used by GameLibraryApi.getMobileGamesData: parses the response body into GameLibraryData using Gson.
 */
internal object GameLibraryMobileGamesParser : (ResponseBody) -> GameLibraryData {
    /**
     * Gson returns null for an empty body, and malformed JSON throws into the caller's error
     * handling.
     */
    override fun invoke(response: ResponseBody): GameLibraryData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), GameLibraryData::class.java)
    }

}
