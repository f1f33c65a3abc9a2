package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.CommonResponse
import okhttp3.ResponseBody

/**
 * Response parser used by IssueReportApi.postIssueReport.
 * It converts the response body to a CommonResponse using Gson.
 */
internal object IssueReportResponseParser : (ResponseBody) -> CommonResponse {
    /**
     * Gson gives null for an empty body; malformed JSON throws, so callers must handle both
     * outcomes.
     */
    override fun invoke(response: ResponseBody): CommonResponse {
        return GsonFactory.getSingletonGson().fromJson(response.string(), CommonResponse::class.java)
    }

}
