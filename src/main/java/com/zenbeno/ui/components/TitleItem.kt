/*
 * Draws the header row shared by several sections: a bold title at the start and an optional
 * tappable action text at the far end. Callers pass a null title while their data loads and get a
 * fixed-size grey bar instead.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbeno.R

/**
 * A section's title row: the title, and on the right an action text when [onClick] is given. A
 * null title (data not loaded yet) draws a grey bar in its place.
 */
@Composable
fun titleItem(
    modifier: Modifier = Modifier,
    title: String?,
    onClick: (() -> Unit)? = null,
    actionText: String? = null,
) {
    // SpaceBetween pushes the action text to the end edge. With no action, the title alone stays
    // at the start.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (title != null) {
            Text(
                text = title,
                color = colorResource(R.color.text_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
        } else {
            // The placeholder is a 120 × 24 dp rounded bar in a fixed translucent grey, not a
            // theme colour resource.
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .height(24.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0x33787880))
            )
        }
        // The callback and the text are both required: either one alone shows no action. The
        // action does not depend on the title, so it shows beside the placeholder bar too.
        if (onClick != null && actionText != null) {
            Text(
                text = actionText,
                modifier = Modifier.clickable(onClick = onClick),
                color = colorResource(R.color.primary_color),
                fontSize = 14.sp,
            )
        }
    }
}
