/*
 * Reusable lambda that draws the close icon at 24 dp, tinted white, with a Chinese content
 * description for screen readers.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenbeno.R

val imageViewerCloseIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_close), contentDescription = "關閉", modifier = Modifier.size(24.dp), tint = Color.White)
}
