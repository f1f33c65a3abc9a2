package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.AdultContentData
import okhttp3.ResponseBody

/**
 * Response parser used by GameLibraryApi.getFilteredGamesData: parses the response body into AdultContentData using Gson.
 */
internal object GameLibraryFilteredGamesParser : (ResponseBody) -> AdultContentData {
    /**
     * Shares AdultContentData with the adult parser, so both endpoints must return the same JSON
     * shape.
     */
    override fun invoke(response: ResponseBody): AdultContentData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), AdultContentData::class.java)
    }

}
