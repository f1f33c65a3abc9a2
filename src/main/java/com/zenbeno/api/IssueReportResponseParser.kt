package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.CommonResponse
import le.y_2

/**
 * Response parser used by IssueReportApi.postIssueReport.
 * It converts the response body to a CommonResponse using Gson.
 */
internal object IssueReportResponseParser : (y_2) -> CommonResponse {
    /**
     * Gson gives null for an empty body; malformed JSON throws, so callers must handle both
     * outcomes.
     */
    override fun invoke(response: y_2): CommonResponse {
        return GsonFactory.getSingletonGson().fromJson(response.d(), CommonResponse::class.java)
    }

}
