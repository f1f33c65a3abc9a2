package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.AdultContentData
import okhttp3.ResponseBody

/**
 * Response parser used by GameLibraryApi.getAdultData: parses the response body into AdultContentData using Gson.
 */
internal object GameLibraryAdultDataParser : (ResponseBody) -> AdultContentData {
    /**
     * Gson returns null for an empty body; malformed JSON throws rather than giving a partial
     * object.
     */
    override fun invoke(response: ResponseBody): AdultContentData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), AdultContentData::class.java)
    }

}
