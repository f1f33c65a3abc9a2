/*
 * Shows an up-arrow icon button that animates in and out as the visible flag changes and calls
 * onClick when tapped. The caller positions it through the modifier, which is applied to the
 * animated container.
 */
package com.zenbeno.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ScrollToTopButton(
    modifier: Modifier,
    visible: Boolean,
    onClick: () -> Unit
) {
    AnimatedVisibility(visible = visible, modifier = modifier) {
        IconButton(onClick = onClick) {
            Icon(Icons.Default.KeyboardArrowUp, contentDescription = "回到顶部")
        }
    }
}
