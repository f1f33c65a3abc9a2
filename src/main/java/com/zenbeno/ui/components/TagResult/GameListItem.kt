/*
 * Draws a rounded white card of game results for one tag. The card has a 267dp gradient backdrop,
 * a 50dp title bar holding a label icon, a tag-name pill and a hashtag icon, and a column of game
 * items. The nullable tags list is the only loading signal. When it is null, the card uses
 * theme_card_bg2 instead of the given color, hides the title contents and shows placeholder items.
 * When it is not null, the first game is drawn large and up to four more are drawn small. Clicks
 * go straight to the caller's callbacks, and onTagClick is passed to both item kinds.
 */
package com.zenbeno.ui.components.TagResult

import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.composeModel.TagResultData.Game

@Composable
fun GameListSection(
    currentTagName:String,
    tags:List<Game>?,
    onLargeGameClick: (Game) -> Unit,
    onGameClick: (Game) -> Unit,
    onTagClick: (BaseTag) -> Unit,
    color :Color ,
    labelDrawable: Painter,
    hashTagDrawable: Painter
    ){
    // The screen width sizes the label icon. For example, a 360dp-wide screen gives 360 ×
    // 0.14444445 ≈ 52dp of width, and aspectRatio 2.08 then makes the icon about 25dp tall.
    val screenWidthDp= LocalConfiguration.current.screenWidthDp.dp
    // The outer clip rounds all four 18dp corners, so the backdrop gradient and the items cannot
    // draw past the card's edges.
    ConstraintLayout(modifier= Modifier
        .clip(RoundedCornerShape(18.dp))
        .background(Color.White)) {
        val (label,title, list)=createRefs()

        // The backdrop fades from the tag color, or theme_card_bg2 while loading, down to white
        // over 267dp. The list below is linked under the title bar and has a transparent
        // background, so its first items sit on top of this gradient.
        Box(
            modifier = Modifier
                .constrainAs(label){
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .height(267.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
                .then(
                    Modifier.background(
                        Brush.verticalGradient(
                            if (tags != null) listOf(color, Color.White)
                            else listOf(colorResource(R.color.theme_card_bg2), Color.White)
                        )
                    )
                )
        )
        // The title bar is also anchored to the parent's top, so it covers the first 50dp of the
        // backdrop. Its solid background is the same color the gradient starts with, so the bar
        // blends into it.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(title){
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .height(50.dp)
                .then(Modifier.background(if (tags == null) colorResource(R.color.theme_card_bg2) else color))
                .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 8.dp)
        ){
            // The contents fade to zero alpha rather than leaving the composition. This keeps the
            // icon's measured size the same in both states, so the tagName and hashtag constraints
            // still resolve against it.
            val (icon, tagName, hashtag) = createRefs()
            // tags 为 null 时（加载中）隐藏标题栏内容
            Image(
                painter = labelDrawable,
                contentDescription = "New",
                modifier = Modifier
                    .alpha(if (tags != null) 1f else 0f)
                    .constrainAs(icon){
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
                    .width(screenWidthDp * 0.14444445f)
                    .aspectRatio(2.08f)
            )
            Text(
                text = currentTagName,
                modifier = Modifier
                    .alpha(if (tags != null) 1f else 0f)
                    .constrainAs(tagName){
                        // The pill is centered vertically on the icon and begins 7dp after the
                        // icon's end.
                        top.linkTo(icon.top)
                        start.linkTo(icon.end, 7.dp)
                        bottom.linkTo(icon.bottom)
                    }
                    .border(1.dp, Color.White, RoundedCornerShape(999.dp))
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color(0xC0FFFFFF))
                    .padding(start = 10.dp, top = 3.dp, end = 9.dp, bottom = 3.dp),
                color = colorResource(R.color.text_dark),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Image(
                painter = hashTagDrawable,
                contentDescription = "Hashtag",
                modifier = Modifier
                    .alpha(if (tags != null) 1f else 0f)
                    .constrainAs(hashtag){
                        // The hashtag starts only 2dp after the icon and sits 1dp above its top.
                        // The pill starts at 7dp, so this 16dp badge overlaps the pill's leading
                        // edge, and it is drawn above the pill because it comes later.
                        top.linkTo(icon.top, (-1).dp)
                        start.linkTo(icon.end, 2.dp)
                    }
                    .size(16.dp)
            )
        }
        Column(
            modifier = Modifier
                .constrainAs(list){
                    // Items start below the title bar, not below the backdrop, and spacedBy puts
                    // 16dp between them.
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .background(Color.Transparent)
                .fillMaxWidth()
                .padding(start = 8.dp, top = 10.dp, end = 8.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (tags != null){
                // getOrNull covers an empty but non-null list. In that case nothing at all is
                // drawn in the column, not even placeholders.
                val largeGame = tags.getOrNull(0)
                if (largeGame != null) {
                    GameLargeItem(largeGame, onLargeGameClick, onTagClick)
                }

                // ⚡ 核心逻辑：处理列表边界
                // 如果只有1个元素 -> 不显示小项
                // 如果有多个元素 -> 从第2个开始显示 (索引1开始)
                if (tags.size > 1) {
                    // Tags beyond the fifth never render. With 8 tags, endIndex is 5, so tags[5]
                    // through tags[7] are ignored.
                    val size = tags.size

                    // 限制：只取前 5 个元素
                    // 如果总数大于5，取索引 1~4 (共4个)；如果总数不足5，取索引 1~(size-1)
                    val endIndex = if (size > 5) 5 else size

                    for (i in 1 until endIndex) { // 注意：这里是 until，不包含 endIndex 本身
                        GameItem(tags[i], onGameClick, onTagClick)
                    }
                }
            }else{
                // The loading skeleton is one large and four small null items. This matches the
                // most that the loaded branch can show, so the card's height stays steady once the
                // data arrives.
                GameLargeItem(null, onLargeGameClick, onTagClick)
                repeat(4){
                    GameItem(null, onGameClick, onTagClick)
                }

            }
        }
    }

}
