package com.zenbeno.ui.composeDialog.ReportDialog

/**
 * The reason chosen in the report dialog: [id] is the report type that the server takes, [title]
 * the reason's label, [reason] the text sent (a free-text reason carries what was typed).
 */
sealed class ReportSubmitState(val id: Int, val title: String) {
    /**
     * By default a fixed reason sends its own label.
     */
    open val reason: String get() = title

    /**
     * Only this variant carries typed text. Ids 1 to 3 follow the order of reportReasons, and 4 is
     * its last entry.
     */
    data class ReasonSelected(override val reason: String) : ReportSubmitState(4, "其他")

    data object AndroidDownloadFail : ReportSubmitState(1, "安卓无法下载")

    data object IosDownloadFail : ReportSubmitState(2, "iOS无法下载")

    data object GamePageUnavailable : ReportSubmitState(3, "游戏下载页无法开启")
}
