/*
 * Provides the main activity's root composable, which sets a white status bar with dark icons and
 * then shows HYCApp.
 */
package com.zenbeno.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import androidx.compose.ui.graphics.Color

internal val mainActivityContent: @Composable () -> Unit = {
    val systemUiController = rememberSystemUiController()
    SideEffect {
        // SideEffect reapplies this after every successful recomposition.
        systemUiController.setStatusBarColor(Color.White, darkIcons = true)
    }
    HYCApp()
}
