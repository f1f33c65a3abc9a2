/*
 * Draws one theme tile sized from the screen width. A null theme gives a plain rounded placeholder
 * box of the same size. A non-null theme gives a bordered, clickable card that stacks a cropped
 * image filling the tile under a badge overlay placed low on it. The badge holds the shortened
 * title and a pill-shaped label. Tapping the card passes the same theme back through onClick.
 * Apart from the remembered interaction source, the composable keeps no state of its own.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.model.Base.BaseTheme

/**
 * Both branches use width surfaceColor × 0.30277777 and the same aspect ratio, so they take the
 * same space. On a 360 dp screen the tile is about 109 dp wide and 109 / 0.71895427 ≈ 152 dp tall.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ThemeItem(
    modifier: Modifier = Modifier,
    theme: BaseTheme?,
    onClick: (BaseTheme) -> Unit
) {
    // screen width in dp, the item takes a fixed share of it
    val surfaceColor =
    LocalConfiguration.current.run { this.screenWidthDp }.toFloat()
    // A null theme renders only this box, with no image, badge or click handler, but with the same
    // width, ratio and corner shape as the card below.
    if (theme == null) {
        Box(
            modifier = modifier
                .width((surfaceColor * 0.30277777f).dp)
                .aspectRatio(0.71895427f)
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(R.color.theme_placeholder))
        )
    } else {
        // The border comes before the clip, so the 4 dp white outline is not cut by it. The ripple
        // from clickable comes after the clip, so it stays inside the rounded corners.
        ConstraintLayout(
            modifier = modifier
                .border(4.dp, Color.White, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .width((surfaceColor * 0.30277777f).dp)
                .aspectRatio(0.71895427f)
                .clickable(
                    indication = ripple(color = Color.Gray),
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    // The lambda captures the non-null theme of this composition, so the caller
                    // gets back the exact object it passed in.
                    onClick(theme)
                },
        ) {
            // Two references: the image is linked to all four parent edges, and the badge is
            // centred horizontally and biased downward.
            val (imageRef, badgeRef) = createRefs()
            // When theme.img is null, the placeholder drawable is used as the model. The same
            // drawable is also set for loading and failure.
            GlideImage(
                model = theme.img ?: placeholder(R.drawable.placeholder),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(imageRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxSize()
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.placeholder),
                failure = placeholder(R.drawable.placeholder),
            )
            Box(
                modifier = Modifier
                    .constrainAs(badgeRef) {
                        // With a vertical bias of 0.85, the badge sits 85% of the way through the
                        // free vertical space. For a 152 dp tile and a 63 dp badge (109 /
                        // 1.7352941), its top lands at 0.85 × 89 ≈ 76 dp.
                        linkTo(
                            start = parent.start,
                            top = parent.top,
                            end = parent.end,
                            bottom = parent.bottom,
                            verticalBias = 0.85f
                        )
                    }
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The image fixes the badge height through its width-to-height ratio, and the
                // Column is centred on top of it.
                Image(painter = painterResource(id = R.drawable.ic_badge),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7352941f),
                    contentScale = ContentScale.FillWidth
                    )
                Column(
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 8.dp)
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title is cut to at most 10 characters, so a 14-character title shows
                    // only its first 10. A null title gives an empty text. With one line and Clip
                    // overflow, any text that is still too wide is cut off rather than ellipsized.
                    val themeName = theme.title?.take(10) ?: ""
                    Text(
                        text = themeName,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Clip,
                        maxLines = 1
                    )
                    // The 999 dp radius exceeds half the label height, so both ends are fully
                    // round. The padding comes last, so the text sits inside the clipped gradient
                    // and border.
                    Text(
                        text = "接受邀请",
                        modifier = Modifier
                            .border(1.dp, colorResource(R.color.invite_accent), RoundedCornerShape(999.dp))
                            .clip(RoundedCornerShape(999.dp))
                            .background(Brush.horizontalGradient(listOf(Color(0xFF333333), Color.Black)))
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        color = colorResource(R.color.invite_accent),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
