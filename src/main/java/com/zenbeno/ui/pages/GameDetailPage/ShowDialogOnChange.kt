/*
 * A callback that shows a dialog on receiving any Long. The value itself is ignored.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.runtime.MutableState

/** 收到数值时显示对话框。 */
internal class ShowDialogOnChange(
    private val showDialog: MutableState<Boolean>,
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        showDialog.value = true
    }
}
