package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.EditorPageData
import le.y_2

/**
 * Response parser used by EditorPageApi.fetchEditorPageData: parses the response body into EditorPageData using Gson.
 */
internal object EditorPageDataParser : (y_2) -> EditorPageData {
    /**
     * Gson yields null on an empty body and throws on malformed JSON instead of returning partial
     * data.
     */
    override fun invoke(response: y_2): EditorPageData {
        return GsonFactory.getSingletonGson().fromJson(response.d(), EditorPageData::class.java)
    }

}
