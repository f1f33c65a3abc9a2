/*
 * Draws an 18 dp radio button that holds no state: the caller passes selected and changes it in
 * onClick. Clipping to a circle before the border and the click keeps the touch ripple round.
 */
package com.zenbeno.ui.components

import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/** A round radio button: a ring, filled in the middle when [selected]. */
@Composable
fun CustomRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(18.dp)
            .clip(CircleShape)
            .border(1.5.dp, colorResource(id = R.color.text_dark), CircleShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The 10 dp dot inside the 18 dp ring leaves 4 dp on each side. 1.5 dp of that is the
        // border, so 2.5 dp of empty space surrounds the dot.
        if (selected) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.text_dark))
            )
        }
    }
}
