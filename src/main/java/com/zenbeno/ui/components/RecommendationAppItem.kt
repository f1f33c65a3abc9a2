/*
 * Draws a tappable recommendation tile: a square, rounded icon loaded with Glide and the item's
 * name centred beneath it, laid out in a ConstraintLayout. The variants differ in the item type
 * they accept, in whether size follows screen width or a fixed 69dp, and in text styling. In each,
 * the outer card and the icon have separate click handlers on one MutableInteractionSource, and
 * both pass the item to onClick only when it is non-null. A null item still renders, with the
 * default icon and an empty name.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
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
import com.zenbeno.tools.clickableWithScaleAnimation
import com.zenbeno.ui.composeModel.BaseRecommendation
import com.zenbeno.ui.composeModel.TagResultData
import com.zenbeno.model.Base.BaseGame2

/**
 * Tile for a BaseRecommendation; its scale-animated card click depends on whether the item has an
 * id, where the other variants check for a name.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RecommendationAppItem(
    item: BaseRecommendation?,
    onClick: (BaseRecommendation?) -> Unit
) {
    val config = LocalConfiguration.current
    // LocalConfiguration.current is a composition local, so a configuration change recomposes the
    // tile with the new width.
    val screenWidthDp = config.screenWidthDp
    // Shared by the card and the icon so both react to the same press
    val interactionSource = remember { MutableInteractionSource() }

    // The card is about 19.2% of screen width, 69dp on a 360dp screen. The 0.6106195
    // width-to-height ratio then gives 69 / 0.6106195 ≈ 113dp of height, which leaves room under
    // the 69dp icon for two lines of name.
    val commonModifier = Modifier
        .width((screenWidthDp * 0.19166666F).dp)
        .aspectRatio(0.6106195F)
        .clickableWithScaleAnimation(
            item?.id != null,
            indication = null,
            interactionSource = interactionSource,
        ) {
            // onClick takes a nullable item, but here it is only ever called with a non-null one.
            item?.let { onClick(it) }
        }

    ConstraintLayout(
        modifier = commonModifier,
    ) {

        val (icon, name) = createRefs()

        // The model falls back to the default_icon placeholder when the item or its icon is null,
        // and loading and failure show the same drawable. RoundedCornerShape(12) is a percentage
        // of size, so a 69dp icon gets corners of about 8.3dp.
        GlideImage(
            model = item?.icon ?: placeholder(R.drawable.default_icon),
            contentDescription = "Game Icon",
            modifier = Modifier
                .constrainAs(icon) {
                    // The icon is linked to both parent edges and is as wide as the card, so it
                    // fills the top of the tile.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .width((screenWidthDp * 0.19166666F).dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12))
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.White),
                ) {
                    // The card's modifier passes indication = null, so this white ripple appears
                    // only on the icon; both handlers lead to the same onClick.
                    item?.let { onClick(it) }
                },
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.default_icon),
            failure = placeholder(R.drawable.default_icon),
        )
        // Names longer than two lines are clipped, with no ellipsis.
        Text(
            text = item?.name ?: "",
            modifier = Modifier
                .constrainAs(name) {
                    top.linkTo(icon.bottom, 6.dp)
                    start.linkTo(icon.start)
                    end.linkTo(icon.end)
                    // fillToConstraints makes the text exactly as wide as the icon, so the centred
                    // wrapping lines up with the icon's edges.
                    width = Dimension.fillToConstraints
                },
            color = colorResource(R.color.theme),
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            overflow = TextOverflow.Clip,
            maxLines = 2,
        )
    }
}

/**
 * Overload for BaseGame2 with a fixed 69dp width and no aspect ratio, so its height is the icon
 * plus the wrapped name. The card click depends on whether the item has a name.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RecommendationAppItem(
    item: BaseGame2?,
    onClick: (BaseGame2?) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }

    ConstraintLayout(
        modifier = Modifier
            .width(69.dp)
            .widthIn(max = 1000.dp)
            .clickableWithScaleAnimation(
                item?.name != null,
                indication = null,
                interactionSource = interactionSource,
            ) {
                if (item != null) {
                    onClick(item)
                }
            },
    ) {
        val (ref_icon, ref_intro) = createRefs()
        GlideImage(
            model = item?.icon ?: placeholder(R.drawable.default_icon),
            contentDescription = "Game Icon",
            modifier = Modifier
                .constrainAs(ref_icon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .width(69.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12))
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.White),
                ) {
                    item?.let { onClick(it) }
                },
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.default_icon),
            failure = placeholder(R.drawable.default_icon),
        )
        Text(
            text = item?.name ?: "",
            modifier = Modifier
                .constrainAs(ref_intro) {
                    // The gap here is 8dp, 2dp more than in the screen-scaled variants.
                    top.linkTo(ref_icon.bottom, 8.dp)
                    start.linkTo(ref_icon.start)
                    end.linkTo(ref_icon.end)
                    width = Dimension.fillToConstraints
                },
            color = colorResource(R.color.theme),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 2,
        )
    }
}

/**
 * A BaseGame2 variant with a wider, shorter card: 20% of screen width, so 72dp at 360dp. The
 * 0.85714287 ratio makes it 72 / 0.85714287 = 84dp tall, which fits one bold line under the icon.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RecommendationAppItem1(
    item: BaseGame2?,
    onClick: (BaseGame2?) -> Unit
) {
    val config = LocalConfiguration.current
    val screenWidthDp = config.screenWidthDp
    val interactionSource = remember { MutableInteractionSource() }

    val commonModifier = Modifier
        .width((screenWidthDp * 0.2F).dp)
        .aspectRatio(0.85714287F)
        .clickableWithScaleAnimation(
            item?.name != null,
            indication = null,
            interactionSource = interactionSource,
        ) {
            item?.let { onClick(it) }
        }

    ConstraintLayout(
        modifier = commonModifier,
    ) {
        val (ref_icon, ref_intro) = createRefs()
        GlideImage(
            model = item?.icon ?: placeholder(R.drawable.default_icon),
            contentDescription = "Game Icon",
            modifier = Modifier
                .constrainAs(ref_icon) {
                    top.linkTo(parent.top)
                    // The icon is a sixth of screen width, 60dp at 360dp. With the 6dp margin on
                    // each side, that adds up to the card's full 72dp, so the icon sits centred
                    // between them.
                    start.linkTo(parent.start, 6.dp)
                    end.linkTo(parent.end, 6.dp)
                }
                .width((screenWidthDp * 0.16666667F).dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12))
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.White),
                ) {
                    item?.let { onClick(it) }
                },
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.default_icon),
            failure = placeholder(R.drawable.default_icon),
        )
        Text(
            text = item?.name ?: "",
            modifier = Modifier
                .constrainAs(ref_intro) {
                    top.linkTo(ref_icon.bottom, 6.dp)
                    // Unlike the first two variants, the name spans the card minus 2dp on each
                    // side instead of the icon's width. maxLines = 1 clips it to a single line.
                    start.linkTo(parent.start, 2.dp)
                    end.linkTo(parent.end, 2.dp)
                    width = Dimension.fillToConstraints
                },
            color = colorResource(R.color.theme),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 1,
        )
    }
}

/**
 * Same layout, sizes and styling as RecommendationAppItem1, but for TagResultData.App items; only
 * the item and callback types differ.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RecommendationAppItem2(
    item: TagResultData.App?,
    onClick: (TagResultData.App?) -> Unit
) {
    val config = LocalConfiguration.current
    val screenWidthDp = config.screenWidthDp
    val interactionSource = remember { MutableInteractionSource() }

    val commonModifier = Modifier
        .width((screenWidthDp * 0.2F).dp)
        .aspectRatio(0.85714287F)
        .clickableWithScaleAnimation(
            item?.name != null,
            indication = null,
            interactionSource = interactionSource,
        ) {
            item?.let { onClick(it) }
        }

    ConstraintLayout(
        modifier = commonModifier,
    ) {
        val (ref_icon, ref_intro) = createRefs()
        GlideImage(
            model = item?.icon ?: placeholder(R.drawable.default_icon),
            contentDescription = "Game Icon",
            modifier = Modifier
                .constrainAs(ref_icon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start, 6.dp)
                    end.linkTo(parent.end, 6.dp)
                }
                .width((screenWidthDp * 0.16666667F).dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12))
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = Color.White),
                ) {
                    item?.let { onClick(it) }
                },
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.default_icon),
            failure = placeholder(R.drawable.default_icon),
        )
        Text(
            text = item?.name ?: "",
            modifier = Modifier
                .constrainAs(ref_intro) {
                    top.linkTo(ref_icon.bottom, 6.dp)
                    start.linkTo(parent.start, 2.dp)
                    end.linkTo(parent.end, 2.dp)
                    width = Dimension.fillToConstraints
                },
            color = colorResource(R.color.theme),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            textAlign = TextAlign.Center,
        )
    }
}
