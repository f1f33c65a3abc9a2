/*
 * Renders a post's first two games side by side as one banner with a width-to-height ratio of
 * 1.8959538. Each half is clipped with DiagonalShapeLeft or DiagonalShapeRight. Each half shows
 * its game's first image, or the default drawable when the image is missing, still loading or
 * failed, plus the title in a pill when one exists. Tapping a half passes that game to
 * onImageClick. If the post, its games or a game at that index is null, that half keeps the
 * placeholder, shows no title and ignores taps.
 */
package com.zenbeno.ui.components.SquarePost

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.model.Base.BaseGameX
import com.zenbeno.model.Base.BasePost
import kotlin.math.tan

/**
 * post may be null. onImageClick only ever receives the game at index 0 or index 1 of
 * post.post.games.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PostImage2(
    post: BasePost?,
    onImageClick: (BaseGameX) -> Unit,
) {
    // Read once per composition for images and titles. The click lambdas walk post again when
    // tapped, giving the same list.
    val games = post?.post?.games
    // With full width and a 1.8959538 ratio, a 360dp-wide column is about 190dp tall (360 /
    // 1.8959538 ≈ 189.9).
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.8959538f)
    ) {
        // The 8dp rounded clip here trims the outer corners of both halves at once, since both are
        // drawn inside this box.
        Box(
            modifier = Modifier
                .aspectRatio(1.8959538f)
                .clip(RoundedCornerShape(8.dp))
        ) {
            // Widths of 0.54 and 0.55 add up to 1.09, so the halves overlap by 9% of the width in
            // the middle. zIndex 3 here against 2 on the right half draws this half, and its white
            // line, on top of that overlap.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth(0.54f)
                    .fillMaxHeight()
                    .clip(DiagonalShapeLeft)
                    .background(Color.LightGray)
                    .zIndex(3f)
                    .drawWithContent {
                        // Content is drawn first so the white line lands over the image, not under
                        // it. Because this modifier follows clip, the line is clipped by the shape
                        // too.
                        drawContent()
                        // white slanted line along the right edge, tilted 85 degrees
                        val angle = 85.0
                        val radians = Math.toRadians(angle)
                        // Horizontal shift of the line over the full height is height / tan(85°).
                        // tan(85°) ≈ 11.43, so at 190px tall the bottom end sits about 16.6px left
                        // of the top end.
                        val offsetX = (size.height / tan(radians)).toFloat()
                        drawLine(
                            color = Color.White,
                            start = Offset(size.width, 0f),
                            end = Offset(size.width - offsetX, size.height),
                            strokeWidth = 4.dp.toPx()
                        )
                    }
                    .clickable(
                        indication = ripple(color = Color.Transparent),
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = remember(post, onImageClick) {
                            {
                                // The transparent ripple shows no visible press feedback. Nothing
                                // is called when the first game is absent.
                                post?.post?.games?.getOrNull(0)?.let { onImageClick(it) }
                            }
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Taking index 0 of both lists means a game with an empty or null imgs list falls
                // through to the placeholder drawable as the model.
                val image =
                    games?.getOrNull(0)?.imgs?.getOrNull(0)
                GlideImage(
                    model = image ?: placeholder(R.drawable.netus_default_hot_game_img),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(R.drawable.netus_default_hot_game_img),
                    failure = placeholder(R.drawable.netus_default_hot_game_img)
                )
                // Uneven padding (18dp start, 37dp end) moves the centred pill left, away from the
                // slanted right edge.
                games?.getOrNull(0)?.title?.let {
                    // maxLines 1 with Clip cuts long titles off at the pill's edge rather than
                    // adding an ellipsis.
                    Column(
                        modifier = Modifier.padding(
                            start = 18.dp,
                            end = 37.dp
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        //游戏的名字
                        Text(
                            modifier = Modifier
                                .border(1.dp, colorResource(R.color.opacity_press_light), RoundedCornerShape(999.dp))
                                .background(Color(0x80373737), RoundedCornerShape(999.dp))
                                .padding(10.dp, 6.dp),
                            text = it,
                            color = colorResource(R.color.opacity_press_light),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Clip,
                            maxLines = 1
                        )
                    }

                }
            }
            // Aligned to the end and drawn under the left half, so the part of its 55% width
            // nearest the middle is covered.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxWidth(0.55f)
                    .fillMaxHeight()
                    .clip(DiagonalShapeRight)
                    .background(Color.LightGray)
                    .zIndex(2f)
                    .clickable(
                        indication = ripple(color = Color.Transparent),
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = remember(post, onImageClick) {
                            {
                                // Same rule as the left half, for the second game (index 1).
                                post?.post?.games?.getOrNull(1)?.let { onImageClick(it) }
                            }
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Same fallback as the left half, applied to the second game's first image.
                val image =
                    games?.getOrNull(1)?.imgs?.getOrNull(0)
                GlideImage(
                    model = image ?: placeholder(R.drawable.netus_default_hot_game_img),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(R.drawable.netus_default_hot_game_img),
                    failure = placeholder(R.drawable.netus_default_hot_game_img)
                )
                // Padding is mirrored (38dp start, 19dp end), which moves this pill right, away
                // from the overlapped left edge.
                games?.getOrNull(1)?.title?.let {
                    Column(
                        modifier = Modifier.padding(
                            start = 38.dp,
                            end = 19.dp
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        //游戏的名字
                        Text(
                            modifier = Modifier
                                .border(1.dp, colorResource(R.color.opacity_press_light), RoundedCornerShape(999.dp))
                                .background(Color(0x80373737), RoundedCornerShape(999.dp))
                                .padding(10.dp, 6.dp),
                            text = it,
                            color = colorResource(R.color.opacity_press_light),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Clip,
                            maxLines = 1
                        )
                    }

                }

            }

        }

    }


}
