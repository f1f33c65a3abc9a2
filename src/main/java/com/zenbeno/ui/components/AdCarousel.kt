/*
 * Shows a list of ads as an auto-advancing, looping image carousel with indicator dots, or a
 * placeholder image when the list is null. Looping is simulated: the pager gets 1000 times as many
 * pages as there are items, starts in the middle, and maps each page back to an item with modulo.
 * An effect advances one page every 2500 ms. Tapping an image sends an analytics event built from
 * the ad's title and URL, then passes the ad to BrowserLauncher, whose callback is forwarded
 * unchanged to onInternal.
 */
package com.zenbeno.ui.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenbeno.R
import com.zenbeno.model.Base.BaseAdData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import browser.BrowserLauncher
import analytics.EventBuilder

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AdCarousel(list: List<BaseAdData>?,context:Context,onInternal:(Int, String) -> Unit) {
    if (list != null) {
        val realCount = list.size
        // Many virtual pages so the carousel can keep scrolling forward
        val virtualCount = if (realCount > 1) realCount * 1000 else realCount

        // Starting halfway leaves room to scroll both ways and always lands on the first item; for
        // example, 3 items give 3000 pages, the start page is 1500, and 1500 % 3 = 0.
        val initialPage = if (realCount > 1) (virtualCount / 2) else 0

        val pagerState = rememberPagerState(
            initialPage = initialPage,
            pageCount = { virtualCount }
        )

        val scope = rememberCoroutineScope()

        // Keyed on pagerState, so the loop starts once and stops when the carousel leaves
        // composition.
        LaunchedEffect(pagerState) {
            // A single ad or an empty list is never auto-scrolled.
            if (realCount <= 1) return@LaunchedEffect

            delay(2500)
            while (true) {
                // Launching the animation separately keeps the 2500 ms loop from waiting for it to
                // finish. Each tick aims one page past whatever page is current at that moment,
                // including after a manual swipe.
                scope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
                delay(2500)
            }
        }

        // Height follows the width at a 30:17 ratio.
        Box(modifier = Modifier.aspectRatio(30f / 17f)) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { index ->
                val effectiveIndex = if (realCount > 1) index % realCount else index
                // Maps the virtual page to a real ad; for example, page 1501 with 3 ads gives
                // index 1, which is the second ad.
                val item = list[effectiveIndex].displayImg
                val interactionSource = remember { MutableInteractionSource() }
                // The empty drawable is shown both while the image loads and if loading fails.
                GlideImage(
                    model = item,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(color = Color.Transparent),
                            onClick = {
                                val category = "首页轮播广告_" + list[effectiveIndex].displayTitle
                                val adAppId = list[effectiveIndex].displayUrl
                                EventBuilder().put(category, adAppId).send("首页轮播广告")
                                BrowserLauncher.launch(context, list[effectiveIndex]){appId,gameName->
                                    onInternal(appId,gameName)
                                }
                            }
                        ),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(R.drawable.empty),
                    failure = placeholder(R.drawable.empty)
                )
            }

            // Dots only appear when there is something to scroll through.
            if (realCount > 1) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .wrapContentSize()
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        repeat(realCount) { i ->
                            val isSelected = (pagerState.currentPage % realCount) == i
                            Box(
                                modifier = Modifier
                                    .size(8.dp)
                                    .clip(CircleShape)
                                    .background(
                                        color = if (isSelected) colorResource(R.color.jinxuan) else Color(
                                            0x993C3C43
                                        )
                                    )
                            )
                        }
                    }
                }
            }
        }
    }else{
        // Only a null list reaches this branch; an empty list takes the pager path with zero
        // pages.
        Image(
            painter = painterResource(R.drawable.empty),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
