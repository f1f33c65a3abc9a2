/*
 * Draws a game card in Compose, filled from a game record or shown as a grey skeleton when the
 * game is null. A cropped cover image fills the top and stretches down to a white text band pinned
 * to the bottom. An optional rank label sits at the top-left and platform icons at the top-right,
 * both drawn over the cover. The band holds a nested layout: a 60dp icon, a column of name,
 * description and date, and a score block as tall as the icon. Clicks pass the non-null game to
 * the caller's callback.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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
import com.zenbeno.tools.clickableGame
import com.zenbeno.ui.components.GameLibrary.Top10Label
import com.zenbeno.ui.composeModel.GameLibraryGameData

/**
 * A null game is a valid input and switches every part of the card to its skeleton form, so
 * callers can show loading rows without a game object.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ListGameItem(
    modifier: Modifier = Modifier,
    game: GameLibraryGameData.Game?,
    rank: Int? = null,
    onClick: (GameLibraryGameData.Game) -> Unit,
) {
    // The aspect ratio ties height to the width the caller gives, e.g. a 336dp-wide card is 336 /
    // 1.3125 = 256dp tall; the border drops to 0dp and transparent for the skeleton.
    ConstraintLayout(
        modifier = modifier
            .aspectRatio(1.3125f)
            .clip(RoundedCornerShape(12.dp))
            .border(
                width = if (game != null) 1.dp else 0.dp,
                color = if (game != null) Color(0x33787880) else Color.Transparent,
                shape = RoundedCornerShape(12.dp)
            )
            .clickableGame(game != null, null, null) {
                // clickableGame gets game != null as its first argument, and the lambda checks for
                // null again, so onClick only ever gets a real game.
                game?.let {
                    onClick(it)
                }
            }
    ) {
        // Four references are created, but label and info are only bound when rank or game is
        // non-null; an unbound reference is simply unused.
        val (image, texts, info, label) = createRefs()

        // With no game, the model is the placeholder itself, so the skeleton shows the same
        // drawable that is used while loading and on failure.
        GlideImage(
            model = game?.img ?: placeholder(R.drawable.placeholder_image),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(image) {
                    // The 1dp margins on top and sides keep the image inside the 1dp border, so
                    // the border is not covered by the cropped picture.
                    top.linkTo(parent.top, margin = 1.dp)
                    start.linkTo(parent.start, margin = 1.dp)
                    end.linkTo(parent.end, margin = 1.dp)
                    // The image bottom is linked to the text band's top, so the cover takes
                    // whatever height the band leaves over; a taller band means a shorter cover.
                    bottom.linkTo(texts.top)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.placeholder_image),
            failure = placeholder(R.drawable.placeholder_image),
        )
        // The rank label is drawn only when a rank is passed, and it can appear even in skeleton
        // mode because it does not depend on game.
        rank?.let {
            Top10Label(
                modifier = Modifier
                    .constrainAs(label) {
                        top.linkTo(parent.top, margin = 12.dp)
                        start.linkTo(parent.start, margin = 1.dp)
                    },
                rank = it
            )
        }
        // The platform row is declared after the image, so it draws on top of the cover; the
        // translucent white circles keep the icons visible on any picture.
        game?.let { it ->
            Row(
                modifier = Modifier
                    .constrainAs(info) {
                        top.linkTo(parent.top, margin = 12.dp)
                        end.linkTo(parent.end, margin = 12.dp)
                    },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A null platforms value counts as false, so no icon is shown; each icon needs its
                // exact label to be present.
                if (it.platforms?.contains("安卓") == true) {
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(Color(0xCCFFFFFF))
                            .padding(4.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_android),
                            contentDescription = "Android",
                            modifier = Modifier.size(24.dp),
                        )
                    }
                }
                if (it.platforms?.contains("iOS") == true) {
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(Color(0xCCFFFFFF))
                            .padding(4.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_ios),
                            contentDescription = "iOS",
                            modifier = Modifier.size(24.dp),
                        )
                    }
                }
            }
        }
        // The band is pinned to the bottom and wraps its content height, so its size comes from
        // the 60dp icon plus 12dp padding on each side, and the cover fills the rest.
        Box(
            modifier = Modifier
                .constrainAs(texts) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .wrapContentHeight()
                .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                .background(Color.White)
        ) {
            // A second ConstraintLayout is used so the text column and score block can be lined up
            // against the icon's top and bottom edges.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
            ) {
                val (iconRef, textsRef, scoreRef) = createRefs()

                // Both branches bind iconRef to a 60dp box, so the text and score constraints that
                // point at iconRef work the same with or without a game.
                if (game != null) {
                    GlideImage(
                        model = game.icon,
                        contentDescription = "Game Icon",
                        modifier = Modifier
                            .constrainAs(iconRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                bottom.linkTo(parent.bottom)
                            }
                            .size(60.dp)
                            .clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop,
                        loading = placeholder(R.drawable.placeholder_icon),
                        failure = placeholder(R.drawable.placeholder_icon),
                    )
                } else {
                    // Grey placeholder while no game is set
                    Box(
                        modifier = Modifier
                            .constrainAs(iconRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                bottom.linkTo(parent.bottom)
                            }
                            .size(60.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFFE4E4E6))
                    )
                }

                // The column sits between the icon and the score block, with 8dp on its left and
                // 17dp on its right, and takes all the width in between.
                Column(
                    modifier = Modifier.constrainAs(textsRef) {
                        top.linkTo(iconRef.top)
                        start.linkTo(iconRef.end, margin = 8.dp)
                        end.linkTo(scoreRef.start, margin = 17.dp)
                        width = Dimension.fillToConstraints
                        // Only with a game is the column stretched to the icon's height, so
                        // SpaceBetween spreads the three texts over the full 60dp; the skeleton
                        // column wraps instead, giving 23 + 4 + 20 = 47dp.
                        if (game != null) {
                            bottom.linkTo(iconRef.bottom)
                            height = Dimension.fillToConstraints
                        }
                    },
                    verticalArrangement = if (game != null) Arrangement.SpaceBetween else Arrangement.spacedBy(4.dp),
                ) {
                    if (game != null) {
                        Text(
                            text = game.name ?: "",
                            color = colorResource(R.color.text_primary),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                        )
                        Text(
                            text = game.desc ?: "",
                            color = colorResource(R.color.text_secondary),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Only the part before the first space is kept, so "day time" becomes
                        // "day"; a value with no space is shown whole, and a null value gives an
                        // empty line.
                        Text(
                            text = game.updated_at?.substringBefore(" ") ?: "",
                            color = colorResource(R.color.text_secondary),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                        )
                    } else {
                        // The full-width bar stands in for the name and the 160dp bar for the
                        // description; the skeleton has no date bar.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(23.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color(0xFFE4E4E6))
                        )
                        Box(
                            modifier = Modifier
                                .width(160.dp)
                                .height(20.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color(0xFFE4E4E6))
                        )
                    }
                }

                // ScoreBlock gets null score and count when there is no game, so it must handle
                // both being null.
                ScoreBlock(
                    modifier = Modifier.constrainAs(scoreRef) {
                        top.linkTo(iconRef.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(iconRef.bottom)
                        // The block's height is set by its links to the icon's top and bottom, so
                        // it matches the icon's 60dp whatever its own content is.
                        height = Dimension.fillToConstraints
                    },
                    score = game?.score,
                    count = game?.downloads,
                )
            }
        }
    }
}
