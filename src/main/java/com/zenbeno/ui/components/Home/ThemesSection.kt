/*
 * Shows a home section with a title row and a theme row that scrolls by itself and seems endless.
 * InfiniteAutoScrollRow repeats the list many times, starts in the middle, nudges the scroll on a
 * short timer and jumps back by whole cycles near either end, while ThemesSection only builds the
 * row for a non-empty list.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenbeno.ui.components.titleItem
import com.zenbeno.model.Base.BaseTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Composable
fun <T> InfiniteAutoScrollRow(
    items: List<T>,
    itemSpacing: Float = 8f,
    speed: Float = 30f,
    itemContent: @Composable (T) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // The list is repeated 1000 times so the user can drag far either way; items must be
    // non-empty, since every index is taken modulo items.size.
    val cycleItems = remember {
        List(1000) { items }.flatten()
    }

    // cycleItems.size is 1000 × items.size, so the middle is a multiple of items.size and shows
    // the first item: 5 items give 5000 entries and a middle of 2500.
    val middleIndex = cycleItems.size / 2
    // Saved state makes the jump to the middle run once, not again after recreation.
    var hasScrolledToMiddle by rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(cycleItems) {
        if (!hasScrolledToMiddle) {
            listState.scrollToItem(middleIndex)
            hasScrolledToMiddle = true
        }
    }

    LaunchedEffect(Unit) {
        coroutineScope.launch {
            while (isActive) {
                // The nudge is skipped while a drag or fling runs; speed / 60 px per roughly 16 ms
                // tick is about speed px per second, so 60 gives 1 px per tick.
                if (!listState.isScrollInProgress) {
                    listState.scrollBy((speed / 60f))
                }

                // Jump back toward the middle near either end so the row appears endless
                val realIndex = listState.firstVisibleItemIndex
                // With 5 items, a first index of 3 jumps to 2503, which shows the same item (2503
                // % 5 = 3) at the same offset, so the jump is invisible.
                if (realIndex < items.size || realIndex > cycleItems.size - items.size) {
                    val offset = listState.firstVisibleItemScrollOffset
                    listState.scrollToItem(middleIndex + (realIndex % items.size), offset)
                }

                delay(16)
            }
        }
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth().aspectRatio(2.0689654f),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing.dp),
        contentPadding = PaddingValues(horizontal = 12.dp)
    ) {
        items(cycleItems.size) { index ->
            itemContent(cycleItems[index % items.size])
        }
    }
}

@Composable
fun ThemesSection(
    items: List<BaseTheme>?,
    onClick: (BaseTheme) -> Unit,
    onMoreClick: () -> Unit
) = Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
    titleItem(
        modifier = Modifier.padding(horizontal = 12.dp),
        title = "主题夜",
        onClick = onMoreClick,
        actionText = "看更多主题夜"
    )

    // A null or empty list shows only the title and keeps the row from taking a modulo by zero.
    if (!items.isNullOrEmpty()) {
        InfiniteAutoScrollRow(
            items = items,
            speed = 60f
        ) { theme ->
            HomeThemeItem(theme = theme, onClick = { onClick(it) })
        }
    }
}
