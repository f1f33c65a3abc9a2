package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.SquareData
import le.y_2

/**
 * Response parser used by SquareApi.getSquareData: parses the response body into SquareData using Gson.
 */
internal object SquareDataParser : (y_2) -> SquareData {
    /**
     * Gson returns null for an empty body and throws when the JSON is malformed.
     */
    override fun invoke(response: y_2): SquareData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), SquareData::class.java)
    }

}
