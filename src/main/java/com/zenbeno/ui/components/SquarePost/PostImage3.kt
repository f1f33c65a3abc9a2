/*
 * Lays out up to three games of one post as overlapping image panes in a wide, rounded strip. Each
 * pane shows its game's first image and an optional pill-shaped title, and a click on it passes
 * that game to onImageClick. Pane i reads games[i] through getOrNull, so a null post or a post
 * with fewer than three games leaves the extra panes with the error placeholder, no title and a
 * click that does nothing. The left and middle panes are clipped by DiagonalShape and get a white
 * slanted stroke along their right edge. Where panes overlap, zIndex draws the left one over the
 * middle one, and the middle one over the right.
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
import androidx.compose.ui.platform.LocalConfiguration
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
 * Three post images side by side: a slanted left pane, a slanted middle pane
 * and a right pane, each with an optional title chip.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PostImage3(
    post: BasePost?,
    isCompact: Boolean = true,
    onImageClick: (BaseGameX) -> Unit
) {
    // Used only when isCompact is false, so that title insets scale with the device's screen width
    // in dp rather than with the strip's own width.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Width-to-height ratio shared by the outer column and the clipped box; at 360dp wide the
    // strip is about 360 / 1.896 ≈ 190dp tall.
    val aspectRatio = 1.8959538f

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio),
    ) {
        // The 8dp rounded clip trims the outer corners of all three panes, since they are all
        // drawn inside this box.
        Box(
            modifier = Modifier
                .aspectRatio(aspectRatio)
                .clip(RoundedCornerShape(8.dp))
        ) {
            // Left pane: it takes 0.35 of the width from the start edge. The middle pane begins at
            // (1 - 0.4422) / 2 ≈ 0.279 of the width, so the two overlap by about 0.071 of the
            // width, and zIndex 3 makes this pane show there.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth(0.35f)
                    .fillMaxHeight()
                    .clip(DiagonalShape())
                    .background(Color.LightGray)
                    .zIndex(3f)
                    .drawWithContent {
                        // Content is drawn first so the stroke lands on top of the image and the
                        // title chip.
                        drawContent()
                        // Tangent of 85 degrees gives the slope of the slanted edge
                        val angleRad = Math.toRadians(85.0)
                        val tanValue = tan(angleRad)
                        // Horizontal offset of the slanted edge at the bottom
                        val bottomOffset = (size.height / tanValue).toFloat()

                        // The stroke runs from the top-right corner down and to the left. For a
                        // 190px tall pane, 190 / tan(85°) ≈ 190 / 11.43 ≈ 16.6px, so it ends about
                        // 16.6px left of the bottom-right corner. It is drawn after the clip, so
                        // any part outside DiagonalShape is not shown.
                        drawLine(
                            color = Color.White,
                            start = Offset(size.width, 0f),
                            end = Offset(size.width - bottomOffset, size.height),
                            strokeWidth = 4.dp.toPx()
                        )
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.Cyan)
                    ) {
                        // A null games list, or one with no entry at index 0, gives null and the
                        // click does nothing; otherwise the whole game object is passed on, not
                        // just its image.
                        post?.post?.games?.getOrNull(0)?.let(onImageClick)
                    },
                contentAlignment = Alignment.Center
            ) {
                // Shows the game's first image cropped to fill the pane. The same error drawable
                // is shown while loading and on failure, and it also becomes the model when there
                // is no first image.
                GlideImage(
                    model = post?.post?.games?.getOrNull(0)?.imgs?.getOrNull(0)
                        ?: placeholder(R.drawable.ic_error_placeholder),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(R.drawable.ic_error_placeholder),
                    failure = placeholder(R.drawable.ic_error_placeholder),
                )

                // The chip is composed only when the game has a non-null title. Compact mode uses
                // fixed insets; otherwise the insets scale with screen width. For example, on a
                // 411dp screen, end = 411 × 27/360 ≈ 30.8dp and start = 411 × 8/360 ≈ 9.1dp.
                post?.post?.games?.getOrNull(0)?.title?.let { postTitle ->
                    val end =
                        if (isCompact) 36.dp else (screenWidthDp.dp * (27f / 360f))
                    val start = if (isCompact) 9.dp else (screenWidthDp.dp * (8f / 360f))
                    Column(
                        modifier = Modifier.padding(
                            end = end,
                            start = start
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Pill chip: the border and the translucent background (alpha 0x80, about
                        // half opacity) are drawn around the padded text. With maxLines 1 and
                        // Clip, a long title is cut off rather than wrapped or ellipsized.
                        Text(
                            text = postTitle,
                            modifier = Modifier
                                .border(1.dp, colorResource(R.color.white), RoundedCornerShape(999.dp))
                                .background(Color(0x80373737), RoundedCornerShape(999.dp))
                                .then(
                                    Modifier.padding(
                                        horizontal = if (isCompact) 6.5.dp else 8.dp,
                                        vertical = 6.dp
                                    )
                                ),
                            color = colorResource(R.color.white),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Clip,
                            maxLines = 1
                        )
                    }
                }
            }

            // Middle pane: 0.4422 of the width, centred, so it spans about 0.279 to 0.721 and
            // reaches under both outer panes. zIndex 2 puts it above the right pane and below the
            // left one.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(0.44222224f)
                    .fillMaxHeight()
                    .clip(DiagonalShape())
                    .background(Color.LightGray)
                    .zIndex(2f)
                    .drawWithContent {
                        // The same slanted white stroke as on the left pane marks this pane's
                        // right edge where it lies over the right pane.
                        drawContent()
                        // Tangent of 85 degrees gives the slope of the slanted edge
                        val angleRad = Math.toRadians(85.0)
                        val tanValue = tan(angleRad)
                        // Horizontal offset of the slanted edge at the bottom
                        val bottomOffset = (size.height / tanValue).toFloat()

                        drawLine(
                            color = Color.White,
                            start = Offset(size.width, 0f),
                            end = Offset(size.width - bottomOffset, size.height),
                            strokeWidth = 4.dp.toPx()
                        )
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.Cyan)
                    ) {
                        // The second game (index 1) drives this pane's click, image and title.
                        post?.post?.games?.getOrNull(1)?.let(onImageClick)
                    },
                contentAlignment = Alignment.Center
            ) {
                GlideImage(
                    model = post?.post?.games?.getOrNull(1)?.imgs?.getOrNull(0)
                        ?: placeholder(R.drawable.ic_error_placeholder),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(R.drawable.ic_error_placeholder),
                    failure = placeholder(R.drawable.ic_error_placeholder),
                )

                // At a 360dp screen the non-compact insets are 28dp end and 25dp start, against
                // 38dp and 35dp in compact mode. This chip's horizontal padding is 10dp in both
                // modes, unlike the outer chips.
                post?.post?.games?.getOrNull(1)?.title?.let { title ->
                    val end =
                        if (isCompact) 38.dp else (screenWidthDp.dp * (28f / 360f))
                    val start = if (isCompact) 35.dp else (screenWidthDp.dp * (25f / 360f))
                    Column(
                        modifier = Modifier.padding(
                            end = end,
                            start = start
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = title,
                            modifier = Modifier
                                .border(1.dp, colorResource(R.color.white), RoundedCornerShape(999.dp))
                                .background(Color(0x80373737), RoundedCornerShape(999.dp))
                                .padding(horizontal = 10.dp, vertical = 6.dp),
                            color = colorResource(R.color.white),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Clip,
                            maxLines = 1
                        )
                    }
                }
            }

            // Right pane: it takes 0.35 of the width from the end edge, so it spans 0.65 to 1.0.
            // It is clipped by DiagonalShapeRight, drawn lowest, and gets no stroke of its own;
            // the middle pane's stroke lies over its overlapping start.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxWidth(0.35f)
                    .fillMaxHeight()
                    .clip(DiagonalShapeRight)
                    .background(Color.LightGray)
                    .zIndex(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.Cyan)
                    ) {
                        post?.post?.games?.getOrNull(2)?.let(onImageClick)
                    },
                contentAlignment = Alignment.Center
            ) {
                // The third game (index 2); with fewer than three games this pane keeps the
                // placeholder.
                GlideImage(
                    model = post?.post?.games?.getOrNull(2)?.imgs?.getOrNull(0)
                        ?: placeholder(R.drawable.ic_error_placeholder),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(R.drawable.ic_error_placeholder),
                    failure = placeholder(R.drawable.ic_error_placeholder),
                )

                // Insets mirror the left chip's, with a large start and a small end. In compact
                // mode these are 33dp and 9dp; otherwise 29/360 and 8/360 of the screen width.
                post?.post?.games?.getOrNull(2)?.title?.let { title ->
                    val end =
                        if (isCompact) 9.dp else (screenWidthDp.dp * (8f / 360f))
                    val start = if (isCompact) 33.dp else (screenWidthDp.dp * (29f / 360f))
                    Column(
                        modifier = Modifier.padding(
                            end = end,
                            start = start
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = title,
                            modifier = Modifier
                                .border(1.dp, colorResource(R.color.white), RoundedCornerShape(999.dp))
                                .background(Color(0x80373737), RoundedCornerShape(999.dp))
                                .then(
                                    Modifier.padding(
                                        horizontal = if (isCompact) 6.5.dp else 8.dp,
                                        vertical = 6.dp
                                    )
                                ),
                            color = colorResource(R.color.white),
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
