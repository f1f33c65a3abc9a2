/*
 * Shows a tappable entrance image whose height follows its width, with rounded corners and a
 * ripple on tap.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
public fun EntranceItem(
    modifier: Modifier = Modifier,
    painter: Painter,
    onClick: () -> Unit,
) {
    // The aspect ratio is applied after the caller's modifier, so height comes from the given
    // width: a 145dp-wide item is about 50dp tall. Clipping before clickable keeps the ripple
    // inside the 8dp corners, and the null description leaves the image out of accessibility.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .aspectRatio(2.8965516f)
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Unspecified)
            ) { onClick() }
    )
}
