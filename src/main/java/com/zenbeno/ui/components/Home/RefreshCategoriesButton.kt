/*
 * Draws a pill-shaped tappable control and forwards each tap to the caller's onRefresh callback. A
 * background image sets the control's size from the screen width, and a refresh icon and a fixed
 * label are centred over it. The only state it keeps is a remembered interaction source, so the
 * caller decides what a refresh does.
 */
package com.zenbeno.ui.components.Home

import com.zenbeno.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color

@Composable
internal fun RefreshCategoriesButton(modifier: Modifier, onRefresh: () -> Unit) {

    // The screen width in dp comes from the current configuration, so the button's size follows
    // configuration changes.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    // The 999dp radius is larger than half of any realistic height, so the shape becomes a full
    // pill. The clip comes before clickable, so the ripple stays inside that shape.
    Box(
        modifier = modifier
            .padding(top = 4.dp)
            .clip(RoundedCornerShape(999.dp))
            .clickable(
                indication = ripple(color = Color.Unspecified),
                interactionSource = remember { MutableInteractionSource() }
            ) {
                onRefresh()
            }
    ) {
        // This image alone sets the Box size, and the Row is only laid over it. For example, on a
        // 360dp screen the width is 0.44444445 × 360 = 160dp, and the 4.7058825 ratio makes the
        // height about 34dp.
        Image(
            painter = painterResource(R.drawable.rectangle_4),
            contentDescription = null,
            modifier = Modifier
                .width(width = (0.44444445f * screenWidthDp).dp)
                .aspectRatio(4.7058825f)
        )
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(space = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An Unspecified tint draws the icon in its own colours instead of the content colour.
            Icon(
                painter = painterResource(R.drawable.icons8_refresh_500),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            // The label is a hard-coded literal, not a string resource.
            Text(
                text = "换一换",
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
