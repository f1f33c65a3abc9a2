/*
 * Renders one row of a ranked app list: a rank badge, the app icon, and then either the app's name
 * and download count or grey bars when no item is given. The badge and icon take their sizes from
 * the screen width, and a ConstraintLayout places the text to the right of the icon. The whole row
 * and the icon each call onClick with the item, but only when it has an Android URL. Both
 * clickables receive the same interaction source.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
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
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.tools.clickable
import com.zenbeno.ui.composeModel.BaseRecommendation

/**
 * The index is zero-based, so rank is index + 1. A null appInfo draws the skeleton layout, and
 * that row cannot be clicked.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RankingAppItem(
    index: Int,
    appInfo: BaseRecommendation?,
    onClick: (BaseRecommendation) -> Unit
) {
    // Badge and icon widths are fractions of this value. On a 360dp screen the badge is 25dp wide
    // and the icon 52dp. The badge's height is 25 / 0.48076922 = 52dp, so at any width the badge
    // is as tall as the square icon.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()

    // Remembered so the same source survives recomposition. The row and icon clickables below both
    // receive this one instance.
    val interactionSource = remember { MutableInteractionSource() }

    val itemClick =
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable(appInfo?.urls?.android != null, null, interactionSource) {
                // The null check is repeated because onClick takes a non-null item. The enabled
                // flag above already depends on appInfo having an Android URL.
                appInfo?.let { onClick(it) }
            }

    Box(modifier = itemClick, contentAlignment = Alignment.TopStart) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // The appName and downloadCount references are reused by whichever branch is drawn.
            // The skeleton bars and the real text therefore take the same positions.
            val (rankingNumber, icon, appName, downloadCount) = createRefs()
            // Positions 1 to 4 have their own badge, all others share one
            val rankingPainter = when (index + 1) {
                1 -> painterResource(R.drawable.ranking_1)
                2 -> painterResource(R.drawable.ranking_2)
                3 -> painterResource(R.drawable.ranking_3)
                4 -> painterResource(R.drawable.ranking_4)
                else -> painterResource(R.drawable.ranking_other)
            }
            // The badge is linked to the parent's top and bottom, so it sits at the row's left
            // edge and is centred vertically. Its drawn size comes from the width and aspect
            // ratio.
            Image(
                modifier = Modifier
                    .constrainAs(rankingNumber) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .width((screenWidth * 0.06944445f).dp)
                    .aspectRatio(0.48076922f),
                contentDescription = null,
                painter = rankingPainter,
                contentScale = ContentScale.FillWidth
            )
            // The icon starts at the badge's right edge. Only the icon gets a ripple, in cyan; the
            // row's clickable is given no indication.
            GlideImage(
                modifier = Modifier
                    .constrainAs(icon) {
                        top.linkTo(parent.top)
                        start.linkTo(rankingNumber.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .width((screenWidth * 0.14444445f).dp)
                    .aspectRatio(1.0f)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable(
                        appInfo?.urls?.android != null,
                        ripple(color = Color.Cyan),
                        interactionSource
                    ) {
                        appInfo?.let { onClick(it) }
                    },
                model = appInfo?.icon ?: placeholder(R.drawable.placeholder),
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.placeholder),
                failure = placeholder(R.drawable.placeholder),
                contentDescription = "Game Icon"
            )
            // Skeleton state: two grey bars stand in for the name and the count. They are inset
            // 5dp from the icon's top and bottom edges.
            if (appInfo == null) {
                Box(modifier = Modifier
                    .constrainAs(appName) {
                        top.linkTo(icon.top, 5.dp)
                        start.linkTo(icon.end, 8.dp)
                        end.linkTo(parent.end, 8.dp)
                        width = Dimension.fillToConstraints
                    }
                    .height(20.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFE4E4E6)))
                // This bar has a fixed 33dp × 14dp size, unlike the name bar, which stretches
                // across the row.
                Box(
                    modifier = Modifier
                        .constrainAs(downloadCount) {
                            top.linkTo(appName.bottom, 8.dp)
                            bottom.linkTo(icon.bottom, 5.dp)
                            start.linkTo(icon.end, 8.dp)
                        }
                        .width(33.dp)
                        .height(14.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFE4E4E6))
                )
            } else {
                // The name spans from 8dp past the icon to 8dp before the row's end. It is clipped
                // to one line without an ellipsis, and a null name shows as empty.
                Text(
                    modifier = Modifier.constrainAs(appName) {
                        top.linkTo(icon.top)
                        start.linkTo(icon.end, 8.dp)
                        end.linkTo(parent.end, 8.dp)
                        width = Dimension.fillToConstraints
                    },
                    text = appInfo.name ?: "",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    color = colorResource(R.color.name_text_color)
                )
                // The count row is linked to both the name's bottom and the icon's bottom.
                // ConstraintLayout therefore centres it in the space between them.
                Row(
                    horizontalArrangement = Arrangement
                        .spacedBy(3.dp), modifier = Modifier.constrainAs(downloadCount) {
                        top.linkTo(appName.bottom)
                        bottom.linkTo(icon.bottom)
                        start.linkTo(icon.end, 8.dp)
                    }
                ) {
                    // The count is shown through toString with no formatting. The download glyph
                    // follows it 3dp to the right.
                    Text(
                        text = appInfo.downloads.toString(), fontSize = 12.sp,
                        color = colorResource(R.color.tag_text_color), maxLines = 1
                    )
                    Image(
                        modifier = Modifier
                            .size(14.dp),
                        painter = painterResource(R.drawable.download),
                        contentDescription = null
                    )
                }
            }
        }
    }
}
