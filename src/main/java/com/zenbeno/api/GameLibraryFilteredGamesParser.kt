package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.AdultContentData
import le.y_2

/**
 * Response parser used by GameLibraryApi.getFilteredGamesData: parses the response body into AdultContentData using Gson.
 */
internal object GameLibraryFilteredGamesParser : (y_2) -> AdultContentData {
    /**
     * Shares AdultContentData with the adult parser, so both endpoints must return the same JSON
     * shape.
     */
    override fun invoke(response: y_2): AdultContentData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), AdultContentData::class.java)
    }

}
