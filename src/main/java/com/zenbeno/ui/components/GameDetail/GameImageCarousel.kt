/*
 * Shows a post's banner images in a horizontal pager that seems to loop forever. It gives the
 * pager 1000 times the real image count, starts in the middle, and maps each virtual page back to
 * an image with modulo. A launched effect animates a shared progress value from 0 to 1 over 2.5
 * seconds, moves one page forward, and repeats. The same value fills the bar under the current
 * image's indicator. With no post, one local drawable is shown instead.
 */
package com.zenbeno.ui.components.GameDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.ui.composeModel.GameDetailData.App as BasePost
import kotlinx.coroutines.launch
import androidx.compose.foundation.shape.RoundedCornerShape

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GameImageCarousel(
    modifier: Modifier = Modifier,
    post:BasePost? = null
) {
    if (post != null) {// 有帖子数据才渲染轮播
    val images = post.banner
    // A null banner list counts as zero images, so the pager then has no pages at all.
    val pageCount = images?.size ?:0
    //无限循环
    val basePage = if (pageCount > 1) pageCount * 1000 / 2 else 0
    val pagerState = rememberPagerState(
        initialPage = basePage, //从中间开始   作用 ： 快速向两边滚动
        pageCount = { if (pageCount > 1) pageCount * 1000 else pageCount }// 非常大的数字，模拟无限循环//快速向一边疯狂滚动实现无限循环
    )

    val scope = rememberCoroutineScope()

    // 进度 0 ~ 1
    val progress = remember { Animatable(0f) }

    // 只在 pageCount > 1 时启动自动滚动和进度条
    LaunchedEffect(pagerState) {//建立stat给pageCount用来控制总页数，pagerState要传递给HorizontalPager(state = pagerState)
        // With zero or one image the effect ends at once, so progress stays at 0 and nothing
        // scrolls. The effect is keyed only on pagerState, so it keeps the pageCount seen at its
        // first launch.
        if (pageCount <= 1) return@LaunchedEffect

        // animateTo suspends for the full 2.5 seconds, which spaces out the page changes. The loop
        // stops only when the effect is cancelled, as when this composable leaves composition.
        while (true) {
            // 重置进度
            progress.snapTo(0f)

            // 计时 2.5 秒
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 2500)
            )

            // 到时自动翻页
            scope.launch {
                // Launched in its own coroutine so the next timer cycle starts at once rather than
                // after the scroll animation ends.
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }

    Box(modifier = modifier) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .aspectRatio(375f / 212.5f)//key :⚠️给HorizontalPager 设置比例
        ) { page ->
            val realPage = if (pageCount > 1) page % pageCount else page
            // A missing entry or null image URL makes the model fall back to the placeholder
            // drawable, the same one used while loading and on failure.
            val url = post.banner?.get(realPage)?.image

            GlideImage(
                model = url ?: placeholder(R.drawable.fall),
                contentDescription = null,
                loading = placeholder(R.drawable.fall),
                failure = placeholder(R.drawable.fall),
                contentScale = ContentScale.Crop,
                modifier =  Modifier.aspectRatio(375f / 212.5f)
            )
        }

                // Indicators are drawn only when there is more than one image, matching the
                // condition for auto-scrolling.
                if (pageCount > 1) {
                    Box(
                        modifier = Modifier.align(Alignment.BottomCenter).wrapContentSize(),
                        ) {
                            Row(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                val count = pageCount // 明确使用局部非 null 的 pageCount
                                repeat(count) { index ->
                                    val isSelected = pagerState.currentPage % count == index

                                    Box(
                                        modifier = Modifier
                                            .size(width = 16.dp, height = 4.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                            .background(Color(0x99EBEBF5))
                                    ) {
                                        if (isSelected) {
                                            // Reading progress.value here redraws this bar on each
                                            // animation frame. The yellow fill grows from zero to
                                            // full width over each 2.5 second cycle.
                                            val fraction = progress.value
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxHeight()
                                                    .fillMaxWidth(fraction)
                                                    .clip(RoundedCornerShape(4.dp))
                                                    .background(Color(0xFFF6CD00))
                                            )
                                        }
                                    }
                                }
                            }
                    }
                }

    }
    }else{//没有帖子数据时显示默认图
        // Fallback when post is null, using the same drawable as the pager's placeholder and
        // taking the caller's modifier directly.
        Image(
            painter = painterResource(id = R.drawable.fall),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = modifier
        )

    }
}
