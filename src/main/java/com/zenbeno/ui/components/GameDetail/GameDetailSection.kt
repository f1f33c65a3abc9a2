/*
 * Renders a game's description as a framed card. GameDetailSection splits the game's content on
 * "||imgN||" placeholders into an ordered list of text and image items, looking each image path up
 * in contentimg, then draws text through HtmlText and images through Glide. Until expanded, the
 * card is capped at 457dp and scrolls; the measured content height decides whether a gradient
 * expand button overlays the bottom. Tapping it removes the cap and calls ToStringHelper.logEvent
 * with the game id.
 */
package com.zenbeno.ui.components.GameDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.bumptech.glide.request.RequestOptions
import com.zenbeno.R
import com.zenbeno.ui.components.HtmlText
import com.zenbeno.ui.components.titleItem
import analytics.EventBuilder
import com.zenbeno.ui.composeModel.GameDetailData.App as Game
import util.ToStringHelper
import transformation.FitWidthTransformation

/**
 * 图片详情项
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DetailImageItem(image: String) {
    // The same placeholder drawable is used while loading and on failure, and
    // FitWidthTransformation is added to the Glide request alongside FillWidth scaling.
    GlideImage(
        model = image,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        contentScale = ContentScale.FillWidth,
        loading = placeholder(R.drawable.icon_game_history_placeholder),
        failure = placeholder(R.drawable.icon_game_history_placeholder),
        requestBuilderTransform = { requestBuilder ->
            requestBuilder.apply(
                RequestOptions()
                    .transform(FitWidthTransformation()),
            )
        },
    )
}

/**
 * 文本详情项
 */
@Composable
fun DetailTextItem(text: String) {
    // The 12dp horizontal padding adds to the parent column's 20dp, so text sits 32dp in from the
    // inner border while images use only the 20dp.
    HtmlText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        color = Color.Black,
        fontSize = 16.sp,
        lineHeight = 24.sp,
    )
}

/**
 * 展开按钮
 */
@Composable
fun ExpandButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // White is listed twice so the gradient is transparent only across its top third, letting the
    // clipped text fade out above the label.
    val colors = listOf(
        Color.Transparent,
        Color.White,
        Color.White,
    )
    val shape = 12.dp
    // The height follows the width, for example 334dp wide gives about 56dp tall. The 12dp bottom
    // corners match the inner box's radius, and indication = null means a tap shows no ripple.
    Row(
        modifier = modifier
            .background(Brush.verticalGradient(colors))
            .fillMaxWidth()
            .aspectRatio(5.964286f)
            .clip(RoundedCornerShape(bottomStart = shape, bottomEnd = shape))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() },
            )
            .padding(top = 28.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            "完整介绍",
            color = colorResource(R.color.detail_section_text),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // Tint Unspecified keeps the drawable's own colors.
        Icon(
            painter = painterResource(R.drawable.game_detail_expand),
            contentDescription = "Expand",
            modifier = Modifier.size(20.dp),
            tint = Color.Unspecified,
        )
    }
}

/**
 * 游戏历史部分
 */
@Composable
fun GameDetailSection(modifier: Modifier = Modifier, sectionTitle: String, game: Game) {
    // Recomputed only when game changes. For content "A||img01||B||img2||" with contentimg {img1
    // to "u1"}, this yields Text("A"), Image("u1"), Text("B"): "01" parses to 1, so the key is
    // "img1", and img2 has no path, so it is dropped. Null content gives an empty list.
    val historyItems =
        remember(game) {
            val items = mutableListOf<DetailItem>()
            val gameHistoryInfo = game
            val imgDescMap = gameHistoryInfo.contentimg
            // 分割文本并处理各种图片占位符
            val regex = "\\|\\|img\\d+\\|\\|".toRegex() // 匹配所有图片占位符
            var remainingText = gameHistoryInfo.content ?: ""
            regex.findAll(remainingText).sortedBy { it.range.first }.toList().forEach { matchResult ->
                val textBefore = remainingText.substringBefore(matchResult.value)
                if (textBefore.isNotEmpty()) {
                    items.add(DetailItem.Text(textBefore))
                }
                // 提取图片索引并添加图片
                val imgIndex = matchResult.value.removePrefix("||img").removeSuffix("||").toIntOrNull()
                val imagePath = imgDescMap["img$imgIndex"]
                if (!imagePath.isNullOrEmpty()) {
                    items.add(DetailItem.Image(imagePath))
                }
                // 更新剩余文本
                remainingText = remainingText.substringAfter(matchResult.value)
            }
            // 添加剩余文本
            if (remainingText.isNotEmpty()) {
                items.add(DetailItem.Text(remainingText))
            }
            items
        }
    // The expanded flag survives configuration changes, but contentHeight uses plain remember and
    // starts at 0 again, so the button appears only after the first placement.
    var isExpand by rememberSaveable { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    // Needed to turn the 457dp threshold into pixels, because onPlaced reports pixels. For
    // example, at density 2.75 the threshold is 1256.75px.
    val density = LocalDensity.current
    // 记录内容高度
    var contentHeight by remember { mutableIntStateOf(0) }

    // 未展开且内容高度大于457dp时，显示展开按钮
    val showExpandButton = !isExpand && contentHeight > with(density) { 457.dp.toPx() }

    // When collapsed, the column is limited to 457dp and made scrollable. When expanded, no height
    // limit or scroll is applied.
    val finalModifier = if (isExpand) {
        Modifier
    } else {
        Modifier
            .heightIn(max = 457.dp)
            .verticalScroll(scrollState)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        titleItem(
            modifier = Modifier.padding(start = 4.dp,
                end = 12.dp),
            title = sectionTitle
        )

        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(Color.White)
                .border(2.dp, Color.White, RoundedCornerShape(14.dp))
                .padding(3.dp),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, colorResource(R.color.accent), RoundedCornerShape(12.dp)),
            ) {
                // onPlaced comes after verticalScroll, so it measures the full content height
                // including the padding, not the 457dp viewport. A viewport height could never be
                // greater than the threshold, so the button would never show.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(finalModifier)
                        .onPlaced {
                            // 获取内容高度
                            contentHeight = it.size.height
                        }
                        // 内间距20
                        .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 5.dp),
                ) {
                    // Items are drawn in the order they were parsed, so text and images keep their
                    // order from the content.
                    historyItems.forEach { item ->
                        when (item) {
                            is DetailItem.Text -> DetailTextItem(text = item.text)
                            is DetailItem.Image -> DetailImageItem(image = item.url)
                        }
                    }
                }
                // The button is aligned to the bottom of the inner box and overlays the end of the
                // capped column. Setting isExpand hides it on the next recomposition. A null game
                // id is logged as an empty string.
                if (showExpandButton) {
                    // 展开按钮
                    ExpandButton(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        onClick = {
                            isExpand = true
                            // 埋点：展开更多
                            val gameId = game.id
                            ToStringHelper.logEvent(
                                "游戏履历_完整展开_",
                                gameId?.toString() ?: "",
                                EventBuilder(),
                                "游戏介绍页_游戏履历_完整展开",
                                "游戏介绍页_游戏履历",
                            )
                        },
                    )
                }
            }
        }
    }
}
