/*
 * Renders one large result card for a game: a cropped 1.6:1 cover image with a translucent white
 * info panel pinned over its bottom edge, holding the name, platform icons and a row of tags. A
 * null game switches every part to placeholder mode: the cover shows the loading drawable, the
 * title and tag areas become grey boxes, and both click handlers are disabled through isEnabled.
 * The outer layout and the cover share one interaction source and the same enabled flag, but only
 * the cover's clickable is given a white ripple. Taps on the card call onGameClick with the game,
 * while each tag item forwards its own click to onTagClick.
 */
package com.zenbeno.ui.components.TagResult

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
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
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.tools.clickable
import com.zenbeno.ui.components.GameDetail.MaxLinesFlowLayout
import com.zenbeno.ui.composeModel.TagResultData.Game

/**
 * 标签结果页的游戏项目大型展示卡片
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GameLargeItem(
    // 游戏数据为空时显示占位内容
    game: Game?,
    // 点击事件处理
    onGameClick: (Game) -> Unit,
    // 标签点击事件处理
    onTagClick: (BaseTag) -> Unit,
) {
    // Remembered so the same source survives recomposition; it is handed to both clickable
    // modifiers below, so presses on either report through one source.
    val interactionSource = remember { MutableInteractionSource() }
    // 判断游戏数据是否存在
    val isEnabled = game != null

    // 使用ConstraintLayout布局管理复杂空间关系
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(isEnabled, null, interactionSource) { // 处理点击事件
                // The null check repeats isEnabled because only a smart-cast non-null game can be
                // passed to onGameClick; with a null game the lambda does nothing.
                if (game != null) {
                    onGameClick(game)
                }
            },
    ) {
        // 封面与覆盖在其底部的信息区域
        val (cover, info) = createRefs()
        // 游戏封面图片
        GlideImage(
            model = game?.image ?: placeholder(R.drawable.loading), // 游戏封面URL或加载中图片
            contentDescription = null, // 无障碍描述（装饰性图片）
            modifier =
                Modifier
                    .constrainAs(cover) {
                        // The cover is centred in the card and its height follows from its width
                        // through the 1.6 ratio, so a 320 dp wide cover is 200 dp tall.
                        centerTo(parent)
                    }
                    .aspectRatio(1.6f) // 设置宽高比（16:10）
                    .clip(RoundedCornerShape(12.dp))
                    .clickable(isEnabled, ripple(color = Color.White), interactionSource) {
                        if (game != null) {
                            onGameClick(game)
                        }
                    },
            // 填充模式（裁剪居中）
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.loading),
            failure = placeholder(R.drawable.loading),
        )
        // The info panel is constrained to the cover's edges rather than placed after it, so it is
        // drawn on top of the image instead of below it.
        ConstraintLayout(
            modifier =
                Modifier
                    .constrainAs(info) {
                        // Insets of 4 dp on bottom, start and end, with fillToConstraints, make
                        // the panel 8 dp narrower than the cover, for example 312 dp on a 320 dp
                        // cover. The 0xCC alpha in the background lets the image show faintly
                        // through the white.
                        bottom.linkTo(cover.bottom, margin = 4.dp)
                        start.linkTo(cover.start, margin = 4.dp)
                        end.linkTo(cover.end, margin = 4.dp)
                        width = Dimension.fillToConstraints
                    }
                    .clip(RoundedCornerShape(11.dp))
                    .background(Color(0xCCFFFFFF))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // The title row is anchored to the panel top and the tag area is linked below it, so
            // the panel's height is the title row plus the tag area plus 4 dp and the vertical
            // padding.
            val (titleRow, mTags) = createRefs()
            Row(
                modifier =
                    Modifier.constrainAs(titleRow) {
                        // Linking both start and end with fillToConstraints gives the row the full
                        // inner width of the panel, which the weighted name below relies on.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (game != null) {
                    // The weight makes the name take whatever width the spacer and icons leave, so
                    // a long name is cut with an ellipsis on one line instead of pushing the icons
                    // out; a null name shows as empty text.
                    Text(
                        game.name ?: "",
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.text_dark),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                    Spacer(Modifier.width(8.dp))
                    // 平台图标（安卓/iOS）
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // Only the first label group (the platforms) is checked; a null or empty list shows no
                        // icon, and one entry containing both markers shows both icons.
                        if (game.labels?.getOrNull(0)?.contains("安卓") == true) {
                            Image(
                                painter = painterResource(R.drawable.android),
                                contentDescription = "Android",
                                modifier = Modifier.size(16.dp)
                            )
                        }
                        if (game.labels?.getOrNull(0)?.contains("iOS") == true) {
                            Image(
                                painter = painterResource(R.drawable.ios),
                                contentDescription = "iOS",
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }
                } else {
                    // 显示占位内容（加载状态）
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(24.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(colorResource(R.color.theme_card_bg2)),
                    )
                }
            }
            // Real tags and the placeholder box use the same mTags reference and the same top
            // link, so the panel keeps a similar shape while loading.
            if (game != null) {
                // The flow layout receives the positional values 1 and 8.dp and spans the full
                // panel width between its start and end links.
                MaxLinesFlowLayout(
                    Modifier.constrainAs(mTags) {
                        top.linkTo(titleRow.bottom, margin = 4.dp)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    1,
                    8.dp,
                ) {
                    // Every tag is emitted in list order; each item's click is wrapped so the tag
                    // it reports is passed straight to onTagClick.
                    game.tags.forEach { tag ->
                        TagResultTagItem(
                            Modifier.wrapContentSize(),
                            { onTagClick(it) },
                            tag = tag,
                        )
                    }
                }
            } else {
                // 标签区域的占位内容
                Box(
                    modifier =
                        Modifier
                            .constrainAs(mTags) {
                                // Unlike the real tag area, the placeholder has no end link and a
                                // fixed 150 dp width, so it sits at the start of the panel instead
                                // of stretching across it.
                                top.linkTo(titleRow.bottom, margin = 4.dp)
                                start.linkTo(parent.start)
                                bottom.linkTo(parent.bottom)
                            }
                            .width(150.dp)
                            .height(24.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(colorResource(R.color.theme_card_bg2)),
                )
            }
        }
    }
}
