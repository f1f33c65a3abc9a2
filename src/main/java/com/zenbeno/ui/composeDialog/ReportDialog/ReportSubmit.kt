/*
 * Posts an issue report with the entry's id, the given type and the selected reason, or an empty
 * string when none is selected. On success it sends an analytics event with the title and stores
 * the data in result; on failure nothing changes.
 */
package com.zenbeno.ui.composeDialog.ReportDialog

import analytics.EventBuilder
import com.skydoves.sandwich.ApiResponse
import viewmodel.ReportDialogVM

suspend fun ReportDialogVM.submitReport(reportInfo: ReportSubmitState, reportType: Int) {

    val id = reportInfo.id
    val reason = (reportInfo as? ReportSubmitState.ReasonSelected)?.reason ?: ""

    repository.postIssueReport(id, reportType, reason).apply {
        when (this) {
            is ApiResponse.Success -> {
                val msg: String = "问题回报_${reportInfo.title}"
                EventBuilder().put("游戏介绍页_问题回报成功", msg).send("游戏介绍页_功能")

                result.value = data
            }
            is ApiResponse.Failure -> {
                // Failures are ignored
            }
        }
    }
}
