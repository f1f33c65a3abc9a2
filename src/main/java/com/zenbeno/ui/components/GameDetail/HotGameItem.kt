/*
 * Renders one row of a hot-game ranking list: a rounded, clickable card with the game's cover,
 * name, slogan, up to two tags and a trailing line image, plus a rank badge over its top-left
 * corner. The outer ConstraintLayout holds only the card and the badge, while the inner one places
 * the card's content relative to the cover and the trailing image. The cover, trailing image and
 * badge scale with the screen width, and a tap anywhere on the card passes the same game back
 * through onClick.
 */
package com.zenbeno.ui.components.GameDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.ui.components.TagResult.TagResultTagItem
import com.zenbeno.ui.composeModel.GameDetailData.Hotdownload as HotGame

@OptIn(ExperimentalLayoutApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun HotGameItem(rank:Int,game:HotGame,onClick:(HotGame)->Unit) {
    // Screen width in dp sets the cover, trailing image and badge sizes; a 360dp screen gives a
    // 60dp cover, a 36dp trailing image and a 49dp-wide badge.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()

    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The card is declared before the badge, so the badge draws on top wherever the two
        // overlap.
        val (rankIcon, card) = createRefs()
        // rank is zero-based here: 0, 1 and 2 pick the first three badges, and any other value,
        // negatives included, falls back to the generic badge.
        val rankImage = when (rank) {
            0 -> R.drawable.hot_game_top_1_icon
            1 -> R.drawable.hot_game_top_2_icon
            2 -> R.drawable.hot_game_top_3_icon
            else -> R.drawable.hot_game_top_n_icon
        }
        // 卡片整体下移4dp，给左上角的排名角标留出位置
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(card) {
                    // In the chain below, clip comes before background and clickable, so the fill
                    // and the blue ripple both follow the 12dp corners. Padding comes after
                    // clickable, so taps on the padded margin also reach onClick.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, 4.dp)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(id = R.color.hot_game_rank_bg))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.Blue)
                ) { onClick(game) }
                .padding(horizontal = 14.dp, vertical = 12.dp)
        ) {
            // Everything inside the card is placed relative to the cover on the left and the
            // trailing image on the right, so the text column gets whatever width lies between
            // them.
            val (cover, title, desc, tags, icon) = createRefs()
            // Loading and failure both show the ball placeholder, and a null icon passes a
            // placeholder as the model instead of an image source.
            GlideImage(
                model = game.icon ?: placeholder(R.drawable.ball_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(cover) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .size((0.16666667f * screenWidth).dp)
                    .clip(RoundedCornerShape(12.dp)),
                loading = placeholder(R.drawable.ball_placeholder),
                failure = placeholder(R.drawable.ball_placeholder)
            )
            Text(
                text = game.name ?: "",
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(cover.end, 10.dp)
                    top.linkTo(cover.top)
                    end.linkTo(icon.start, 12.dp)
                    // fillToConstraints stretches the title from 10dp after the cover to 12dp
                    // before the trailing image, so a long name is cut to one line with an
                    // ellipsis and does not push the image aside.
                    width = Dimension.fillToConstraints
                },
                color = colorResource(id = R.color.text_dark),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // 子标题
            Text(
                text = game.slogen ?: "",
                modifier = Modifier.constrainAs(desc) {
                    // The slogan takes the title's start and end, so both lines share one width.
                    start.linkTo(title.start)
                    top.linkTo(title.bottom)
                    end.linkTo(title.end)
                    width = Dimension.fillToConstraints
                },
                color = colorResource(id = R.color.text_dark),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // 小标签
            FlowRow(
                modifier = Modifier.constrainAs(tags) {
                    start.linkTo(desc.start)
                    // The tags are pinned to the cover's bottom, not placed under the slogan, so
                    // the card's height comes from the cover.
                    bottom.linkTo(cover.bottom)
                    end.linkTo(desc.end)
                    width = Dimension.fillToConstraints
                },
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Only the element at index 1 of label is used, and at most its first two entries.
                // A null label, a list shorter than two or a null element there leaves the row
                // empty. Each tag is passed enabled = false.
                game.label?.getOrNull(1)?.take(2)?.forEach { tag ->
                    TagResultTagItem(
                        modifier = Modifier.wrapContentWidth(),
                        enabled = false,
                        tag = tag
                    )
                }
            }

            // Decorative image with no content description, centred vertically at the card's right
            // edge.
            Image(
                painter = painterResource(id = R.drawable.hot_game_top_n_line), null,
                modifier = Modifier
                    .constrainAs(icon) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .size((screenWidth * 0.1f).dp)
            )
        }
        // The badge is anchored to the outer top-left corner, and its aspect ratio sets its
        // height: on a 360dp screen it is 49dp wide and 22dp tall, so it reaches past the card's
        // 4dp offset into its content.
        Image(
            painter = painterResource(id = rankImage), null,
            modifier = Modifier
                .constrainAs(rankIcon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .width((screenWidth * 0.13611111f).dp)
                .aspectRatio(2.2272727f),
        )
    }
}
