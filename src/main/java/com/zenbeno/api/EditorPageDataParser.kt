package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.EditorPageData
import okhttp3.ResponseBody

/**
 * Response parser used by EditorPageApi.fetchEditorPageData: parses the response body into EditorPageData using Gson.
 */
internal object EditorPageDataParser : (ResponseBody) -> EditorPageData {
    /**
     * Gson yields null on an empty body and throws on malformed JSON instead of returning partial
     * data.
     */
    override fun invoke(response: ResponseBody): EditorPageData {
        return GsonFactory.getSingletonGson().fromJson(response.string(), EditorPageData::class.java)
    }

}
