/*
 * Renders one game card in a ConstraintLayout, with the icon at the top left and the score block
 * on the right, both 60dp high. Under them sit a title row and a bottom row holding platform
 * badges and the date. Both branches reuse the same constraint refs, so with a null game the title
 * and date slots become grey bars of fixed height while the icon and score stay where they are.
 * The ripple plays on any tap, but onClick is reached only when a game is present.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.tools.coloredBorder
import com.zenbeno.ui.components.GameLibrary.Top10Label
import com.zenbeno.ui.composeModel.GameLibraryGameData

/**
 * Draws one game card, or a grey skeleton card when game is null. rank is the ranking; the
 * Top10 label is shown only when both game and rank are non-null.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GridGameItem(
    modifier: Modifier = Modifier,
    game: GameLibraryGameData.Game?,
    rank: Int? = null,
    onClick: (GameLibraryGameData.Game) -> Unit
) {
    // With a null game the border gets a transparent colour and a width of 0dp, so a skeleton
    // shows no outline. The clip comes before background and clickable, which keeps the white fill
    // and the ripple inside the 12dp rounded corners.
    ConstraintLayout(
        modifier
            .fillMaxWidth()
            //卡片边框，占位时不显示
            .coloredBorder(
                if (game != null) Color(0x33787880) else Color.Transparent,
                if (game != null) 1.dp else 0.dp,
                RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Unspecified)
            ) { if (game != null) onClick(game) }
    ) {
        // The refs are created once and shared by both branches, so name and date take the same
        // slots whether they hold real text or skeleton bars.
        val (icon, name, date, platforms, score, ranking) = createRefs()

        //游戏图标
        GlideImage(
            model = game?.icon ?: placeholder(R.drawable.placeholder),
            contentDescription = "Game Icon",
            modifier = Modifier
                .constrainAs(icon) {
                    // Everything below hangs off icon.bottom, so the icon's 12dp top margin plus
                    // its 60dp size sets the height of the card's upper section.
                    top.linkTo(parent.top, 12.dp)
                    start.linkTo(parent.start, 16.dp)
                }
                .size(60.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.placeholder),
            failure = placeholder(R.drawable.placeholder)
        )

        if (game != null) {
            if (rank != null) {
                //TOP10标签
                Top10Label(
                    modifier = Modifier
                        .constrainAs(ranking) {
                            // The label sits 4dp from the top with no start margin, so it overlaps
                            // the icon's top-left corner, since the icon is offset 12dp and 16dp.
                            // It is declared after the icon, so it draws over it.
                            top.linkTo(parent.top, 4.dp)
                            start.linkTo(parent.start)
                        }
                        .clipToBounds(),
                    rank
                )
            }
            //游戏标题
            Text(
                text = game.name ?: "",
                modifier = Modifier.constrainAs(name) {
                    // Linked from icon.bottom to date.top, the title is placed between the two.
                    // Because its width fills the space between the 16dp and 12dp margins,
                    // maxLines = 1 cuts off long names instead of widening the card.
                    top.linkTo(icon.bottom, 8.dp)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 12.dp)
                    bottom.linkTo(date.top, 8.dp)
                    width = Dimension.fillToConstraints
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )

            //更新时间
            Text(
                text = game.updated_at?.substringBefore(" ") ?: "",
                modifier = Modifier.constrainAs(date) {
                    // Only end and bottom are set, so the date is right-aligned in the bottom row.
                    // substringBefore(" ") keeps the text before the first space, turning "a b"
                    // into "a"; text with no space is shown whole, and null shows "".
                    end.linkTo(parent.end, 12.dp)
                    bottom.linkTo(parent.bottom, 12.dp)
                },
                color = colorResource(id = R.color.text_gray),
                fontSize = 12.sp,
                textAlign = TextAlign.Start,
                maxLines = 1
            )

            //支持的平台
            Row(
                modifier = Modifier.constrainAs(platforms) {
                    // The platform row shares the date's 12dp bottom margin, so badges and date
                    // sit on the same bottom line at opposite edges.
                    start.linkTo(parent.start, 16.dp)
                    bottom.linkTo(parent.bottom, 12.dp)
                },
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // This local hides the platforms constraint ref inside the Row.
                val platforms = game.platforms
                // A null platforms value shows no badges. Each platform is checked separately, so
                // both, one or neither icon appears, with Android first.
                if (platforms?.contains("安卓") == true) {
                    Image(
                        painter = painterResource(id = R.drawable.android),
                        contentDescription = "Android",
                        modifier = Modifier.size(16.dp)
                    )
                }
                if (platforms?.contains("iOS") == true) {
                    Image(
                        painter = painterResource(id = R.drawable.ios),
                        contentDescription = "iOS",
                        modifier = Modifier.size(16.dp)
                    )
                }

            }

        } else {
            //占位骨架
            Box(
                modifier = Modifier
                    .constrainAs(name) {
                        // These constraints repeat the title's exactly, so the skeleton bar fills
                        // the same slot as the title, at a fixed 23dp height.
                        top.linkTo(icon.bottom, 8.dp)
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 12.dp)
                        bottom.linkTo(date.top, 8.dp)
                        width = Dimension.fillToConstraints
                    }
                    .height(23.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFE4E4E6))
            )
            // Unlike the right-aligned real date, this bar spans the full width between the 16dp
            // and 12dp margins.
            Box(
                modifier = Modifier
                    .constrainAs(date) {
                        end.linkTo(parent.end, 12.dp)
                        start.linkTo(parent.start, 16.dp)
                        bottom.linkTo(parent.bottom, 12.dp)
                        width = Dimension.fillToConstraints
                    }
                    .fillMaxWidth()
                    .height(17.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFE4E4E6))
            )
        }

        //评分和下载量模块
        ScoreBlock(
            modifier = Modifier.constrainAs(score) {
                // Tying top and bottom to the icon with fillToConstraints gives the block the
                // icon's 60dp height. A null game passes null for both score and count.
                top.linkTo(icon.top)
                end.linkTo(parent.end, 15.dp)
                bottom.linkTo(icon.bottom)
                height = Dimension.fillToConstraints
            },
            score = game?.score,
            count = game?.downloads
        )
    }
}
