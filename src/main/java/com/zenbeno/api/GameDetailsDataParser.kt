package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.GameDetailsData
import okhttp3.ResponseBody

/**
 * Response parser used by GameDetailsApi.getGameDetailsData: parses the response body into GameDetailsData using Gson.
 */
internal object GameDetailsDataParser : (ResponseBody) -> GameDetailsData {
    /**
     * An empty body makes Gson return null, while malformed JSON throws through to the error path.
     */
    override fun invoke(response: ResponseBody): GameDetailsData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), GameDetailsData::class.java)
    }

}
