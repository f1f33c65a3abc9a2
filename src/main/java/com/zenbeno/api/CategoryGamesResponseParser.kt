/*
 * Turns an HTTP response body into CategoryGamesData. It reads the whole body as a string and
 * parses it with the shared singleton Gson.
 */
package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.CategoryGamesData
import okhttp3.ResponseBody

internal object CategoryGamesResponseParser: (ResponseBody) -> CategoryGamesData {
    override fun invoke(response: ResponseBody): CategoryGamesData {
        return GsonFactory.getSingletonGson().fromJson(response.string(),CategoryGamesData::class.java)
    }
}
