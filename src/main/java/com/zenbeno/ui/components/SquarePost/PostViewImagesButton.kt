/*
 * Shows a full-width pill-shaped button that passes the post to onViewImagesClick when tapped, or,
 * while the post is null, a grey pill with a fixed 33 dp height in its place. The button centres a
 * short label and a right-arrow image in one row.
 */
package com.zenbeno.ui.components.SquarePost

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbeno.R
import com.zenbeno.model.Base.BasePost

@Composable
fun PostViewImagesButton(post: BasePost?, onViewImagesClick: (BasePost) -> Unit) {
    if (post !== null) {
        // clip comes before background and clickable, so both the fill and the touch area follow
        // the pill shape; padding comes after clickable, so the vertical padding is tappable too.
        // A 999 dp radius exceeds half the height, so the ends round into semicircles.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(999.dp))
                .background(Color(0x33F6CD00))
                .clickable(
                    indication = ripple(color = Color.Transparent),
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    // The ripple is transparent, so a tap shows no visible feedback before the
                    // callback runs.
                    onViewImagesClick(post)
                }
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "看完整图集",
                color = colorResource(id = R.color.text_hint),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.width(4.dp))
            // A null contentDescription marks the arrow as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.right_arrow),
                contentDescription = null,
                modifier = Modifier.height(16.dp),
            )
        }
    } else {
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(33.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(colorResource(id = R.color.line_light)),
        )
    }
}
