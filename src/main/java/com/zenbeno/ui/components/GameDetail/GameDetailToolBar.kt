/*
 * Draws a 48dp bar below the status bar for one game: a back button at the start, a centred group
 * of game icon and shortened name, a pill-shaped download button at the end, and a white divider
 * along the bottom. The vertical links of the other children end at the divider's top. A null post
 * still draws the bar, with a placeholder icon, an empty title and a download button that does
 * nothing.
 */
package com.zenbeno.ui.components.GameDetail

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ripple
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.ui.composeModel.GameDetailData.App as BasePost

/**
 * Composable lambda with no parameters that draws the back drawable at 24dp, tinted white.
 */
val backIconLambda = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.back),
        contentDescription = "Back",
        modifier = Modifier.size(24.dp),
        tint = Color.White
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GameDetailToolBar(
    post: BasePost?,
    onBackward: () -> Unit,
    onDownloadClick: (BasePost) -> Unit
) {
    // Screen width in dp, used to scale the game icon with the device width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()
    ConstraintLayout(
        modifier = Modifier
            .statusBarsPadding()
            .background(Color.LightGray)
            .fillMaxWidth()
            .height(48.dp)
    ) {
        val (backward, icon, spacer, title, download, divider) = createRefs()
        // 图标、间隔与标题组成居中的水平链
        createHorizontalChain(icon, spacer, title, chainStyle = ChainStyle.Packed)

        IconButton(
            onClick = { onBackward() },
            modifier = Modifier.constrainAs(backward) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                // Linking to the divider's top instead of the parent's bottom centres the button
                // in the 46dp above the 2dp divider.
                bottom.linkTo(divider.top)
            }
        ) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }

        // With no post, the model falls back to the placeholder, which also covers loading and
        // failure; the side is width times 0.0555..., so a 360dp-wide screen gives a 20dp icon.
        GlideImage(
            model = post?.icon ?: placeholder(R.drawable.game_icon_placeholder),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // Together with the title's 4dp start link, this keeps a gap between icon and
                    // title inside the packed chain.
                    end.linkTo(title.start, 4.dp)
                    bottom.linkTo(divider.top)
                }
                .size((screenWidthDp * 0.055555556f).dp)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.game_icon_placeholder),
            failure = placeholder(R.drawable.game_icon_placeholder)
        )

        // A 4dp spacer that forms the middle member of the packed chain.
        Spacer(
            Modifier
                .constrainAs(spacer) {
                    start.linkTo(icon.end)
                    end.linkTo(title.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(divider.top)
                }
                .size(4.dp)
        )

        // Names longer than six characters are cut to their first six plus three dots, so
        // ABCDEFGHI shows as ABCDEF...; a null post or name gives an empty string.
        Text(
            // 标题超过 6 个字符时截断
            text = post?.name?.let { if (it.length > 6) it.take(6) + "..." else it } ?: "",
            modifier = Modifier.constrainAs(title) {
                start.linkTo(icon.end, 4.dp)
                top.linkTo(parent.top)
                bottom.linkTo(divider.top)
                // With the icon's start on the parent start and this end on the parent end, the
                // packed chain is centred across the full width.
                end.linkTo(parent.end)
            },
            color = colorResource(R.color.black),
            fontSize = 16.sp,
            fontWeight = FontWeight.Light,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Modifier order matters here: clipping before the background rounds it into a pill, since
        // 999dp exceeds half the height. Clickable after the clip keeps the yellow ripple inside
        // that shape, and padding last puts the padded area inside the click target.
        Text(
            text = "立即下载",
            modifier = Modifier
                .constrainAs(download) {
                    end.linkTo(parent.end, 12.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(divider.top)
                }
                .clip(RoundedCornerShape(999.dp))
                .background(colorResource(R.color.white))
                .clickable(
                    indication = ripple(color = Color.Yellow),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { post?.let { onDownloadClick(it) } }
                )
                .padding(horizontal = 20.dp, vertical = 8.dp),
            color = colorResource(R.color.black),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )

        // Spans the full width at the bottom, and its 2dp thickness is the part of the bar the
        // other children stay above.
        Divider(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            thickness = 2.dp,
            color = colorResource(R.color.white)
        )
    }
}
