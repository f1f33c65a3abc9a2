package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.SquareData
import okhttp3.ResponseBody

/**
 * Response parser used by SquareApi.getSquareData: parses the response body into SquareData using Gson.
 */
internal object SquareDataParser : (ResponseBody) -> SquareData {
    /**
     * Gson returns null for an empty body and throws when the JSON is malformed.
     */
    override fun invoke(response: ResponseBody): SquareData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), SquareData::class.java)
    }

}
