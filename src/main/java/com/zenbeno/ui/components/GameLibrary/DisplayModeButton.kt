/*
 * Draws a 44dp circular, clickable icon that switches between two drawable resources depending on
 * whether it is selected, and passes taps on to the caller.
 */
package com.zenbeno.ui.components.GameLibrary

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

@Composable
fun DisplayModeButton(
    selected: Boolean,
    selectedRes: Int,
    unselectedRes: Int,
    contentDescription: String,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
) {
    // Modifier order matters here. Size and clip come before clickable, so the touch target and
    // the ripple both cover the full 44dp circle. The padding comes last, so its 10dp only shrinks
    // the drawn image, leaving a 24dp icon inside the circle. The interaction source is supplied
    // by the caller, so it can be shared with, or observed from, outside this button.
    Image(
        painter = painterResource(if (selected) selectedRes else unselectedRes),
        contentDescription = contentDescription,
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = Color.Unspecified),
                onClick = onClick
            )
            .padding(10.dp)
    )
}
