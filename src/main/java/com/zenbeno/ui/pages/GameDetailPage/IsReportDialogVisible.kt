/*
 * Creates a new mutable Compose boolean state whose starting value is false.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.runtime.mutableStateOf

internal fun isReportDialogVisible() = mutableStateOf(false)
