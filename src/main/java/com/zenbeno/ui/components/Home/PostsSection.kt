/*
 * Renders a home-screen section with a title row and a horizontally scrolling row of post cards.
 * MeasureUnconstrainedViewHeight first measures the text block of the first post at full width
 * with no height limit. It passes that height to the row, which uses it to size every card. Each
 * post in HomeData becomes one bordered, rounded card, and the card's callbacks are forwarded to
 * the section's parameters.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.components.SquarePost.PostTextBlock
import com.zenbeno.ui.components.SquarePost.Post
import com.zenbeno.ui.components.titleItem
import com.zenbeno.ui.composeModel.HomeData

import com.zenbeno.model.Base.BaseGameX
import com.zenbeno.model.Base.BasePost

// Measures viewToMeasure without a height limit and hands its height to content
@Composable
fun MeasureUnconstrainedViewHeight(
    viewToMeasure: @Composable () -> Unit,
    content: @Composable (Dp) -> Unit,
) {
    // SubcomposeLayout allows the second slot to be composed after the first has been measured in
    // the same pass. Only the first node emitted by each slot is used, so each slot must emit at
    // least one layout node.
    SubcomposeLayout { constraints ->
        val viewPlaceable = subcompose("viewToMeasure", viewToMeasure)[0].measure(
            Constraints(maxWidth = constraints.maxWidth, maxHeight = Constraints.Infinity),
        )
        // The conversion to Dp uses the density of the measure scope, so content receives the same
        // height whatever the pixel density.
        val viewHeight = viewPlaceable.height.toDp()

        // Content is measured with the parent's own constraints, so unlike viewToMeasure it stays
        // bounded.
        val contentPlaceable = subcompose("content") { content(viewHeight) }[0].measure(constraints)
        // Only the content is placed, so viewToMeasure affects sizing but is never drawn.
        layout(contentPlaceable.width, contentPlaceable.height) {
            contentPlaceable.place(0, 0)
        }
    }
}

@Composable
fun PostsSection(
    data: HomeData?,
    onMoreClick: () -> Unit,
    onEditorClick: (BasePost) -> Unit,
    onPostCountClick: (BasePost) -> Unit,
    onGameClick: (BaseGameX) -> Unit,
    onImageClick: (BaseGameX) -> Unit,
    onTagClick: (BaseTag) -> Unit,
    onViewImagesClick: (BasePost) -> Unit
) {
    // The screen width in dp drives both the card width and the row's aspect ratio.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    Column(
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The title row's click simply forwards to onMoreClick.
        titleItem(Modifier.padding(horizontal = 12.dp), "圈圈广场", onClick = { onMoreClick() }, actionText = "看更多大神")

        // The height is measured from the first post only, at up to 4 lines. If posts is null or
        // empty, the block is measured with a null post.
        MeasureUnconstrainedViewHeight(
            viewToMeasure = {
                PostTextBlock(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    maxLines = 4,
                    post = data?.posts?.firstOrNull()
                )
            },
            content = { viewHeight ->
                val cardWidth = screenWidth * 0.8888889f
                // Row aspect ratio: card width over the card height, which includes fixed spacing and the measured text block
                val rowRatio = cardWidth / (cardWidth / 1.8959538f + 40f + 20f + 16f + 48f + 20f + viewHeight.value)

                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(rowRatio),
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each post becomes its own unkeyed item. A null data or posts produces an
                    // empty row.
                    data?.posts?.forEach { postData ->
                        item {
                            // The width is the same value as cardWidth. For example, a 360 dp
                            // screen gives 320 dp cards. With an 80 dp text block, rowRatio is
                            // about 320 / 392.8 ≈ 0.815, so a 360 dp wide row is about 442 dp
                            // tall.
                            Box(
                                modifier = Modifier
                                    .border(
                                        width = 1.dp,
                                        color = Color(0x33787880),
                                        shape = RoundedCornerShape(16.dp)
                                    )
                                    .clip(RoundedCornerShape(16.dp)) // 裁剪为圆角形状
                                    .width(width = (screenWidth * 0.8888889f).dp)
                            )
                            {
                                // The index is fixed at 4 for every card. onEditText maps to
                                // onEditorClick, onEditTitle to onPostCountClick, and onGameEdit
                                // to onImageClick.
                                Post(
                                    post = postData,
                                    index = 4,
                                    onEditText = { onEditorClick(it) },
                                    onEditTitle = { onPostCountClick(it) },
                                    onGameClick = { onGameClick(it) },
                                    onGameEdit = { onImageClick(it) },
                                    onTagClick = { onTagClick(it) },
                                    onViewImages = { onViewImagesClick(it) }
                                )
                            }
                        }
                    }
                }
            }
        )
    }
}
