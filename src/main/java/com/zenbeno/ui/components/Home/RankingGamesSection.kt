/*
 * Lays out a ranking panel: a full-width header image with a title near its bottom edge, and below
 * it a rounded, gradient-backed column. The column holds a wrapping row of ranking items and a
 * "more" image button. Item taps are forwarded with the tapped BaseDay to onItemClick, and the
 * more button calls onMoreClick.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenbeno.R
import com.zenbeno.model.Base.BaseDay

/**
 * The opt-in is required because FlowRow, used below, belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RankingGamesSection(
    rankingGamesList: List<List<BaseDay>>?,
    onItemClick: (BaseDay) -> Unit,
    onMoreClick: () -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    ConstraintLayout {
        // The three references tie the header image, the title and the content column together;
        // both the title and the column are positioned against the image, not against each other.
        val (backgroundImage, rankingGamesContainer, title) = createRefs()
        // 背景图
        Image(
            painter = painterResource(id = R.drawable.home_f_bgl),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(backgroundImage) {
                    // Pinned to the top and both sides; fillMaxWidth with the fixed aspect ratio
                    // sets the height, e.g. 360 dp wide gives 169 dp tall.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .aspectRatio(2.1301775f), // 图片原始宽高比为 2.1301775f

            contentScale = ContentScale.FillWidth,
        )
        // 榜单标题，位于背景图底部
        Text(
            text = "热门黄油狂欢榜",
            fontWeight = FontWeight.W900,
            modifier = Modifier.constrainAs(title) {
                // Centered horizontally within the image's bounds; a vertical bias of 0.99 pushes
                // it almost to the image's bottom edge, so it overlays the image rather than the
                // column.
                linkTo(
                    start = backgroundImage.start,
                    top = backgroundImage.top,
                    end = backgroundImage.end,
                    bottom = backgroundImage.bottom,
                    verticalBias = 0.99f
                )
            },
            color = colorResource(R.color.base),
            fontSize = 14.sp,
        )
        // The three-stop vertical gradient keeps the upper half white and blends to
        // ranking_gradient_end over the lower half. Only the bottom corners are rounded, so the
        // top meets the image squarely.
        Column(
            modifier = Modifier
                .constrainAs(rankingGamesContainer) {
                    // Starts where the header image ends, so the column sits below the image
                    // rather than behind it.
                    top.linkTo(backgroundImage.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.White,
                            Color.White,
                            colorResource(R.color.ranking_gradient_end)
                        )
                    ),
                    shape = RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)
                )
                .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Items wrap onto a new row when the width runs out, and rows are separated by 4 dp.
            FlowRow(
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // A null list draws no items, but the more button below is still shown. Each inner
                // list goes to one RankingGamesItem, and the BaseDay its callback passes is
                // forwarded to onItemClick.
                rankingGamesList?.forEach { item ->
                    RankingGamesItem(item, onClick = { onItemClick(it) })
                }
            }
            // Centered image button; e.g. on a 360 dp screen it is 154 dp wide and 36 dp tall. The
            // transparent ripple gives no visible press feedback, but the click still calls
            // onMoreClick.
            Image(
                painter = painterResource(id = R.drawable.more),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .width((screenWidth * 0.42777777f).dp)
                    .aspectRatio(4.2777777f)
                    .clip(RoundedCornerShape(50))
                    .clickable(
                        indication = ripple(color = Color.Transparent),
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = { onMoreClick() }
                    )
            )
        }
    }
}
