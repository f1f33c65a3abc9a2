/*
 * A per-item callback that shows a dialog by setting its flag to true. The game argument is
 * ignored.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.runtime.MutableState
import com.zenbeno.ui.composeModel.GameDetailData.App as GameItem

/** 点击时显示对话框。 */
internal class ShowDialogFromItem(
    private val showDialog: MutableState<Boolean>,
) : (GameItem) -> Unit {
    override fun invoke(game: GameItem) {
        showDialog.value = true
    }
}
