/*
 * Each call creates a new, independent mutable text state that starts empty.
 */
package com.zenbeno.ui.composeDialog.ReportDialog

import androidx.compose.runtime.mutableStateOf

internal fun reportDialogOtherReasonDefault() = mutableStateOf("")
