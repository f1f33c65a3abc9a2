/*
 * Draws the header of a game detail screen from one nullable app record: a media carousel with
 * back and report buttons over it, the game icon, name, platform badges and slogan, two download
 * buttons, and a rating card with a tag list. A null post still produces the full layout, with
 * placeholder art, empty text and a rating of 0.0. Callbacks that need the post do nothing until
 * it is present. The tag list goes through MaxLinesFlowLayout, a custom layout that wraps children
 * into rows and stops after a set number of rows.
 */
package com.zenbeno.ui.components.GameDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.components.SquareTagItem
import com.zenbeno.ui.composeModel.GameDetailData.App as BasePost

/**
 * Only describes the layout and hands user actions to the caller's lambdas; it keeps no state of
 * its own apart from the remembered interaction sources. Every click except the back button passes
 * the current post, so those callbacks only ever receive a non-null value.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GameOverviewSection(
    post: BasePost?,
    onBackward: () -> Unit,
    onReport: (BasePost) -> Unit,
    onAndroidDownload: (BasePost) -> Unit,
    onIosDownload: (BasePost) -> Unit,
    onTagClick: (BaseTag) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Several sizes scale with screen width in dp rather than with the measured parent width. On a
    // 360dp-wide screen the back icon is 40dp and the game icon is 90dp.
    val screenWidthDp = configuration.screenWidthDp.toFloat()

    Surface(
        modifier = Modifier.fillMaxWidth().statusBarsPadding(),
        color = Color.White,
        shadowElevation = 2.dp
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp)
        ) {
            // All references are created before any child is placed, so a child can link to one
            // declared later in the block; the subtitle links to titleRow even though titleRow's
            // composable comes after it.
            val (
                backBtn, mediaCarousel, reportBtn, carouselStrip,
                gameIcon, titleRow, subtitleText
                 ) = createRefs()
            val downloadRow = createRef()
            val ratingCard = createRef()

            // Main media carousel
            GameImageCarousel(
                modifier = Modifier
                    .constrainAs(mediaCarousel) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .aspectRatio(30f / 17f),
                post = post
            )
            // 返回按钮
            IconButton(
                onClick = { onBackward() },
                modifier = Modifier.constrainAs(backBtn) {
                    top.linkTo(parent.top, 8.dp)
                    start.linkTo(parent.start, 12.dp)
                }
            ) {
                // Color.Unspecified keeps the drawable's own colours instead of tinting it with
                // the button's content colour.
                Icon(
                    painter = painterResource(id = R.drawable.ic_back_round),
                    contentDescription = null,
                    modifier = Modifier.size((screenWidthDp * (30f / 270f)).dp),
                    tint = Color.Unspecified,
                )
            }

            // 问题回报按钮
            Row(
                modifier = Modifier
                    .constrainAs(reportBtn) {
                        top.linkTo(parent.top, 12.dp)
                        end.linkTo(parent.end, 12.dp)
                    }
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0x7A373737))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.Unspecified),
                        onClick = { post?.let { onReport(it) } }
                    )
                    .padding(horizontal = 5.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_report),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(R.color.accent),
                )
                Text(
                    text = "问题回报",
                    color = colorResource(R.color.accent),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // Full-width strip aligned to the carousel's bottom edge
            Box(
                modifier = Modifier
                    .constrainAs(carouselStrip) {
                        bottom.linkTo(mediaCarousel.bottom)
                    }
                    .fillMaxWidth()
                    .aspectRatio(22.5f)
            )

            // A null post falls back to the placeholder as the model, and the same placeholder
            // covers loading and failure, so the icon slot never renders empty.
            GlideImage(
                model = post?.icon ?: placeholder(R.drawable.ball_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(gameIcon) {
                        // Bias 0.575 sets the icon a little below the parent's vertical centre, so
                        // its position depends on the total height of everything else in this
                        // layout.
                        linkTo(top = parent.top, bottom = parent.bottom, bias = 0.575f)
                        start.linkTo(parent.start, 16.dp)
                    }
                    .size((screenWidthDp * 0.25f).dp)
                    .clip(RoundedCornerShape(12.dp))
                    .border(2.dp, Color.White, RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.ball_placeholder),
                failure = placeholder(R.drawable.ball_placeholder)
            )

            // Start and end links plus fillToConstraints give it exactly the width between the
            // icon and the right margin, so one line with an ellipsis keeps a long slogan from
            // pushing anything else.
            Text(
                text = post?.slogen ?: "",
                modifier = Modifier.constrainAs(subtitleText) {
                    top.linkTo(titleRow.bottom, 8.dp)
                    start.linkTo(gameIcon.end, 12.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.fillToConstraints
                },
                color = colorResource(R.color.text_dark),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // 标题文本区
            Row(
                modifier = Modifier.constrainAs(titleRow) {
                    start.linkTo(gameIcon.end, 12.dp)
                    top.linkTo(mediaCarousel.bottom, 10.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.fillToConstraints
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight with fill = false lets the name shrink and ellipsize when space runs out
                // without stretching to fill the row, which keeps the platform badges right next
                // to the name.
                Text(
                    text = post?.name ?: "",
                    modifier = Modifier.weight(1f, fill = false),
                    color = colorResource(R.color.text_dark),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(4.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                    // tag is flattened from a nested collection before the membership test. The
                    // comparison with true makes a null post or null tag list count as not
                    // containing the value.
                    if (post?.tag?.flatten()?.contains("安卓") == true) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_android),
                            contentDescription = "Android",
                            modifier = Modifier.size(20.dp),
                        )
                    }
                    // Tested on its own rather than as an else branch, so a game tagged for both
                    // platforms shows both badges.
                    if (post?.tag?.flatten()?.contains("iOS") == true) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_apple),
                            contentDescription = "iOS",
                            modifier = Modifier.size(20.dp),
                        )
                    }
                }
            }

            // Links to both parent edges with fillToConstraints, so the row spans the full width
            // minus 16dp on each side. The two weight(1f) children then split that width equally,
            // less the 8dp gap.
            Row(
                modifier = Modifier.constrainAs(downloadRow) {
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(subtitleText.bottom, 22.dp)
                    end.linkTo(parent.end, 16.dp)
                    width = Dimension.fillToConstraints
                },
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // 安卓下载按钮
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(34.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(colorResource(R.color.accent))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = Color.Unspecified),
                            onClick = { post?.let { onAndroidDownload(it) } }
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_android),
                        contentDescription = "Android",
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(R.color.text_dark),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "安卓下载",
                        color = colorResource(R.color.text_dark),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }

                // 苹果下载按钮
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(34.dp)
                        .clip(RoundedCornerShape(999.dp))
                        .background(colorResource(R.color.accent))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = Color.Unspecified),
                            onClick = { post?.let { onIosDownload(it) } }
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_apple),
                        contentDescription = "iOS",
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(R.color.text_dark),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "iOS下载",
                        color = colorResource(R.color.text_dark),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }

            // 评分组件 (口水氾滥度)
            ConstraintLayout(
                modifier = Modifier
                    .constrainAs(ratingCard) {
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                        top.linkTo(downloadRow.bottom, 12.dp)
                        width = Dimension.fillToConstraints
                    }
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFFF3F3F3))
                    .padding(start = 22.dp, top = 5.dp, end = 8.dp, bottom = 12.dp)
            ) {
                val (ratingColumn, divider, tagsGroup) = createRefs()

                // Top and bottom links with the default bias centre the column vertically within
                // the card.
                Column(
                    modifier = Modifier.constrainAs(ratingColumn) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
                    verticalArrangement = Arrangement.Center
                ) {
                    // When post or avg is null this shows "0.0"; otherwise it shows avg's own
                    // toString output, with no fixed number of decimals.
                    Text(
                        text = (post?.avg ?: 0.0).toString(),
                        color = colorResource(R.color.text_hint),
                        fontSize = 40.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = "口水氾滥度",
                        color = colorResource(R.color.text_dark),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }

                // 分隔线
                VerticalDivider(
                    modifier = Modifier.constrainAs(divider) {
                        top.linkTo(parent.top, 14.dp)
                        bottom.linkTo(parent.bottom, 7.dp)
                        start.linkTo(ratingColumn.end, 4.dp)
                        end.linkTo(tagsGroup.start)
                        height = Dimension.fillToConstraints
                    },
                    thickness = 1.dp,
                    color = Color(0xFFC7C7CC)
                )

                // 标签组
                MaxLinesFlowLayout(modifier = Modifier.constrainAs(tagsGroup) {
                        top.linkTo(parent.top, 9.dp)
                        start.linkTo(ratingColumn.end, 25.dp)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    maxLines = 2,
                    horizontalSpacing = 8.dp,
                    verticalSpacing = 8.dp) {
                    // A null post or null tags list adds no children, which sends the flow layout
                    // down its empty branch.
                    post?.tags?.forEach { tag ->
                        SquareTagItem(
                            modifier = Modifier.wrapContentSize(),
                            onClick = {
                                onTagClick(tag)
                            },
                            tag
                        )
                    }
                }
            }
        }
    }
}

/**
 * Fills rows from left to right and starts a new row when the next child would go past the
 * incoming maxWidth. After maxLines rows, any remaining children are measured but never placed.
 */
@Composable
fun MaxLinesFlowLayout(
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    horizontalSpacing: Dp = 8.dp,
    verticalSpacing: Dp = 8.dp,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // The spacings are converted to whole pixels once per composition, and the measure policy
    // captures these values.
    val hSpacingPx = with(density) { horizontalSpacing.roundToPx() }
    val vSpacingPx = with(density) { verticalSpacing.roundToPx() }

    val translatedMeasurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            val maxWidth = constraints.maxWidth
            val rows = mutableListOf<List<Placeable>>()
            val rowHeights = mutableListOf<Int>()
            var currentRow = mutableListOf<Placeable>()

            // Children are measured without any size limit
            val itemConstraints = Constraints()

            val placeables = measurables.map { measurable ->
                measurable.measure(itemConstraints)
            }

            // With no children the layout takes the smallest size its constraints allow and places
            // nothing.
            if (placeables.isEmpty()) {
                return layout(constraints.minWidth, constraints.minHeight) {}
            }

            var currentRowWidth = 0
            var currentRowHeight = 0
            for (placeable in placeables) {
                // Spacing is counted only between children, so the first child of a row adds no
                // gap.
                val spacingToAdd = if (currentRow.isNotEmpty()) hSpacingPx else 0
                // Example with maxWidth 300, 8px spacing and widths 100, 120, 90: 100 fits, then
                // 100+8+120 = 228 fits, then 228+8+90 = 326 exceeds 300, so the first two children
                // close row one and 90 starts row two.
                if (placeable.width + currentRowWidth + spacingToAdd > maxWidth) {
                    rows.add(currentRow.toList())
                    rowHeights.add(currentRowHeight)
                    // When the cap is reached the loop ends before the current child is added, so
                    // that child and every later one are dropped.
                    if (rows.size == maxLines) break
                    currentRow = mutableListOf()
                    currentRowWidth = 0
                    currentRowHeight = 0
                }
                currentRow.add(placeable)
                currentRowWidth += placeable.width + spacingToAdd
                currentRowHeight = maxOf(currentRowHeight, placeable.height)
            }

            // Commits the last, unfinished row, unless the break above already filled every
            // allowed row.
            if (rows.size < maxLines && currentRow.isNotEmpty()) {
                rows.add(currentRow.toList())
                rowHeights.add(currentRowHeight)
            }

            // Vertical gaps go only between rows. Rows 40px and 30px tall with 8px spacing give
            // 40+8+30 = 78. The clamp at zero covers the case where no row was committed, which
            // would otherwise yield a negative gap count.
            val totalHeight = maxOf(0, (rowHeights.size - 1) * vSpacingPx + rowHeights.sum())

            // The layout always reports the full maxWidth, not the width of its widest row, so the
            // parent's width decides the width even when the tags are narrow.
            return layout(maxWidth, totalHeight) {
                var yPosition = 0
                // Placement repeats the measuring pass: x moves by each child's width plus the
                // spacing, and y moves by the row's tallest child plus the vertical spacing.
                // Children sit top-aligned within their row.
                rows.forEachIndexed { rowIndex, row ->
                    var xPosition = 0
                    row.forEach { placeable ->
                        placeable.place(x = xPosition, y = yPosition)
                        xPosition += placeable.width + hSpacingPx
                    }
                    yPosition += rowHeights[rowIndex] + vSpacingPx
                }
            }
        }
    }

    // The lambda's children become the measurables in the order they were emitted, and that order
    // decides which ones are dropped.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = translatedMeasurePolicy
    )
}
