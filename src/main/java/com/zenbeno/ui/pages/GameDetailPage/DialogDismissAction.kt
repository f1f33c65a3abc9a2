/*
 * A no-argument callback that hides a dialog by setting its shared visibility flag to false.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.runtime.MutableState

/** 关闭对话框。 */
internal class DialogDismissAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
