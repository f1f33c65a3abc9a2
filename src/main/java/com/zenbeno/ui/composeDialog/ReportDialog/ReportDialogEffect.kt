/*
 * Delivers a successful report response once through onResult, then clears the view model's
 * reportResult; failed or null responses are left untouched.
 */
package com.zenbeno.ui.composeDialog.ReportDialog

import androidx.compose.runtime.State
import com.zenbeno.ui.composeModel.CommonResponse
import viewmodel.ReportDialogVM

internal fun reportDialogEffect(
    responseState: State<CommonResponse?>,
    onResult: (CommonResponse) -> Unit,
    viewModel: ReportDialogVM,
) {
    responseState.value?.let { result ->
        if (result.status) {
            onResult(result)
            // Clearing the result stops the same response from firing onResult again on the next
            // call.
            viewModel.reportResult.value = null
        }
    }
}
