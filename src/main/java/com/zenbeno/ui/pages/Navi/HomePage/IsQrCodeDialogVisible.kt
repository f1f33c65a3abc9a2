/*
 * Each call returns a new MutableState that starts at false; callers share no state through it.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

object IsQrCodeDialogVisible : () -> State<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
