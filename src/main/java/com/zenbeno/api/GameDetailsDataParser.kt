package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.GameDetailsData
import le.y_2

/**
 * Response parser used by GameDetailsApi.getGameDetailsData: parses the response body into GameDetailsData using Gson.
 */
internal object GameDetailsDataParser : (y_2) -> GameDetailsData {
    /**
     * An empty body makes Gson return null, while malformed JSON throws through to the error path.
     */
    override fun invoke(response: y_2): GameDetailsData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), GameDetailsData::class.java)
    }

}
