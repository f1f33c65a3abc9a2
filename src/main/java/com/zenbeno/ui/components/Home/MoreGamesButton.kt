/*
 * Draws a pill-shaped tappable image with a centered white one-line label, and calls
 * navigateToGameLibrary when it is tapped. The Box sizes itself around the background image, whose
 * width follows the screen width, and the Text is laid over the image's center.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbeno.R

/**
 * 全部热门游戏按钮（跳转至游戏库）
 */
@Composable
fun MoreGamesButton(
    modifier: Modifier,
    navigateToGameLibrary: () -> Unit
) {
    val configuration = LocalConfiguration.current
    // Width in dp, kept as a Float so it can be scaled by a fractional factor below; e.g. 360 dp
    // gives an image 160 dp wide and, with the 4.7058825 aspect ratio, 34 dp tall.
    val screenWidth = configuration.screenWidthDp.toFloat()

    // The caller's modifier is applied first, then the 4 dp top padding, and 50% corner rounding
    // turns the clip into a full pill. The ripple uses a transparent color, so a press shows no
    // visible feedback while the click still fires.
    Box(
        modifier = modifier
            .padding(top = 4.dp)
            .clip(RoundedCornerShape(50))
            .clickable(
                indication = ripple(color = Color.Transparent),
                interactionSource = remember { MutableInteractionSource() },
                onClick = { navigateToGameLibrary() }
            )
    ) {
        // 按钮背景图，宽度随屏幕宽度缩放
        Image(
            painter = painterResource(id = R.drawable.fren_group_list_icon),
            contentDescription = null,
            modifier = Modifier
                .width((screenWidth * 0.44444445f).dp)
                .aspectRatio(4.7058825f)
        )
        // A long label is cut to one line with an ellipsis, so it cannot make the button taller.
        Text(
            text = "看更多热门游戏",
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.W700,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.align(Alignment.Center)
        )
    }

}
