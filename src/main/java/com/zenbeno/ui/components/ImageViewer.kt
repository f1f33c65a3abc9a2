/*
 * Shows a full-screen overlay, black at 80% opacity, that gathers the image URLs of a list of
 * games into one swipeable carousel, with a close button, the current image's game title and a row
 * of dots. The pager is given a large virtual page count so it appears to loop, and every page
 * index is turned back into a real image with a modulo. While the overlay is on screen the status
 * bar is hidden, and with more than one image a coroutine moves the pager forward one page every
 * two seconds. The title and the dots both read pagerState.currentPage, so they follow automatic
 * and manual swipes alike.
 */
package com.zenbeno.ui.components

import com.zenbeno.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.bumptech.glide.request.RequestOptions
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.zenbeno.model.Base.BaseGameX
import transformation.FitWidthTransformation
import viewer.ImageItem

/**
 * onClose is only invoked from the close button; the overlay stays composed until the caller
 * removes it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GameImageViewer(
    games: List<BaseGameX>,
    onClose: () -> Unit,
) {
    // Rebuilt only when the games list changes. A game with null imgs adds nothing, and a null
    // title becomes an empty description, so one game with three URLs yields three items sharing
    // its title.
    val images = remember(games) {
        buildList {
            games.forEach { game ->
                game.imgs?.forEach { url ->
                    add(
                        ImageItem(
                            url = url,
                            description = game.title ?: ""
                        )
                    )
                }
            }
        }
    }
    val itemCount = images.size

    // For example, 3 images give 3000 pages starting at 1500. Because pageCount / 2 equals
    // itemCount * 500, the start page always maps to image 0, and there are itemCount * 500 pages
    // to move through in either direction. With one image or none, the page count equals the item
    // count and nothing loops.
    val pageCount = if (itemCount > 1) itemCount * 1000 else itemCount
    val initialPage = if (itemCount > 1) (pageCount / 2) else 0
    val pagerState = rememberPagerState(initialPage = initialPage) { pageCount }
    val scope = rememberCoroutineScope()
    val systemUiController = rememberSystemUiController()

    // Keyed on Unit, so the status bar is hidden once on entry and shown again when the viewer
    // leaves composition.
    DisposableEffect(Unit) {
        systemUiController.isStatusBarVisible = false
        onDispose {
            systemUiController.isStatusBarVisible = true
        }
    }
    // The loop only stops when this effect is cancelled as the viewer leaves composition.
    LaunchedEffect(pagerState) {
        if (itemCount > 1) {
            delay(2000) // 初始显示时间
            while (true) {
                // The scroll is launched separately so the two-second spacing does not wait for
                // the animation to finish.
                scope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
                delay(2000)
            }
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.8f))
    ) {
        val (topBarRef, pagerRef, indicatorsRef) = createRefs()
        // The top bar spans the width, sits below the status bar inset and is 44dp tall.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(topBarRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .statusBarsPadding()
                .height(44.dp)
        ) {
            val (iconButtonRef, titleRef) = createRefs()
            IconButton(
                onClick = { onClose() },
                modifier = Modifier
                    .constrainAs(iconButtonRef) {
                        // The close button is pinned 12dp from the right edge and centred
                        // vertically in the bar.
                        end.linkTo(parent.end, 12.dp)
                        centerVerticallyTo(parent)
                    }
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = Color.White
                )
            }
            // Title of the image currently shown in the pager
            val currentIndex = if (itemCount > 1) pagerState.currentPage % itemCount else 0
            // getOrNull keeps the empty case safe: with no images the index is 0, no item is found
            // and the title is blank.
            val title = images.getOrNull(currentIndex)?.description ?: ""
            Text(
                text = title,
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The title ends where the close button starts and fills that width, so a long
                    // title is clipped on one line instead of running under the button.
                    end.linkTo(iconButtonRef.start)
                    width = Dimension.fillToConstraints
                },
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Clip,
                maxLines = 1
            )
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .constrainAs(pagerRef) {
                    top.linkTo(topBarRef.bottom)
                    // The indicator row exists only when itemCount > 1, so the pager links to it
                    // only in that case.
                    if (itemCount > 1) bottom.linkTo(indicatorsRef.top) else bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                }
                .fillMaxWidth()
        ) { page ->
            val currentImageIndex = if (itemCount > 1) {
                // Page 1501 with 3 images shows image 1.
                page % itemCount
            } else {
                page
            }
            val image = images[currentImageIndex]

            // Crop scaling is combined with the FitWidthTransformation request option, and the
            // same placeholder drawable covers both loading and failure.
            GlideImage(
                model = image.url,
                contentDescription = image.description,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.img_placeholder),
                failure = placeholder(R.drawable.img_placeholder),
                requestBuilderTransform = { requestBuilder ->
                    requestBuilder
                        .apply(RequestOptions().transform(FitWidthTransformation()))
                }
            )
        }
        // The dots show only when there is more than one image. With one image or none the pager's
        // bottom links to the parent instead.
        if (itemCount > 1) {
            // The dot row is centred horizontally at the bottom of the overlay and sized to its
            // content.
            Box(
                modifier = Modifier
                    .constrainAs(indicatorsRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentSize()
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One 8dp dot is drawn per real image. A dot is accent-coloured when the
                    // current page modulo itemCount equals its index, so page 1502 with 3 images
                    // selects dot 2.
                    repeat(itemCount) { index ->
                        val isSelected = (pagerState.currentPage % itemCount) == index
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(
                                    color = if (isSelected) colorResource(R.color.accent) else Color(0x5C787880),
                                )
                        )
                    }
                }
            }
        }
    }
}
