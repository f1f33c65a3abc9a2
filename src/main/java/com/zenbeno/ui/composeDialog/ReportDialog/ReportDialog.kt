package com.zenbeno.ui.composeDialog.ReportDialog

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zenbeno.ui.composeModel.CommonResponse
import viewmodel.ReportDialogVM

/** The reasons offered, in order; the last one takes free text. */
private val reportReasons = listOf("安卓无法下载", "iOS无法下载", "游戏下载页无法开启", "其他")

/**
 * The "问题回报" dialog of game [appId]: pick a reason and send it; [onConfirm] gets the server's
 * answer once it accepts the report.
 */
@Composable
fun ReportDialog(
    appId: Int,
    onDismiss: () -> Unit,
    onConfirm: (CommonResponse) -> Unit,
    viewModel: ReportDialogVM = viewModel(),
) {
    // remember keeps the typed free text across recompositions, but it is lost once the dialog
    // leaves composition.
    val otherReasonText = remember { reportDialogOtherReasonDefault() }
    val selectedReason = viewModel.selectedReason.collectAsState()
    val response = viewModel.reportResult.collectAsState()
    // Keyed on the response, this effect runs again only when the view model emits a new result.
    LaunchedEffect(response.value) {
        reportDialogEffect(response, onConfirm, viewModel)
    }
    Dialog(onDismissRequest = onDismiss) {
        // BoxWithConstraints supplies maxWidth so the content can size itself to the width the
        // dialog allows.
        BoxWithConstraints {
            ReportDialogContent(
                maxWidth = maxWidth,
                onDismiss = onDismiss,
                reasons = reportReasons,
                interactionSource = remember { MutableInteractionSource() },
                viewModel = viewModel,
                otherReasonText = otherReasonText,
                selectedReason = selectedReason,
                reportTargetId = appId,
            )
        }
    }
}
