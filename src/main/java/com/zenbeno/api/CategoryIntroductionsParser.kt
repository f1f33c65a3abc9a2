package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.CategoryIntroductionsData
import okhttp3.ResponseBody

/**
 * Response parser used by CategoryIntroductionsApi.getIntroductions: parses the response body into CategoryIntroductionsData using Gson.
 */
internal object CategoryIntroductionsParser : (ResponseBody) -> CategoryIntroductionsData {
    /**
     * Gson returns null for an empty body and throws on malformed JSON, so callers get null or an
     * error.
     */
    override fun invoke(response: ResponseBody): CategoryIntroductionsData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), CategoryIntroductionsData::class.java)
    }

}
