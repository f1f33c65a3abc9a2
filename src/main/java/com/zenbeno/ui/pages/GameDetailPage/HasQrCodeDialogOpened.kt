/*
 * Each call yields its own Compose state holder, initially false, not shared.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.runtime.mutableStateOf

internal fun hasQrCodeDialogOpened() = mutableStateOf(false)
