package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.CategoryIntroductionsData
import le.y_2

/**
 * Response parser used by CategoryIntroductionsApi.getIntroductions: parses the response body into CategoryIntroductionsData using Gson.
 */
internal object CategoryIntroductionsParser : (y_2) -> CategoryIntroductionsData {
    /**
     * Gson returns null for an empty body and throws on malformed JSON, so callers get null or an
     * error.
     */
    override fun invoke(response: y_2): CategoryIntroductionsData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), CategoryIntroductionsData::class.java)
    }

}
