package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.AdultContentData
import le.y_2

/**
 * Response parser used by GameLibraryApi.getAdultData: parses the response body into AdultContentData using Gson.
 */
internal object GameLibraryAdultDataParser : (y_2) -> AdultContentData {
    /**
     * Gson returns null for an empty body; malformed JSON throws rather than giving a partial
     * object.
     */
    override fun invoke(response: y_2): AdultContentData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), AdultContentData::class.java)
    }

}
