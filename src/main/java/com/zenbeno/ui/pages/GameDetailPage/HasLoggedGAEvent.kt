/*
 * Makes a fresh observable Compose flag, false until something sets it.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.runtime.mutableStateOf

internal fun hasLoggedGAEvent() = mutableStateOf(false)
