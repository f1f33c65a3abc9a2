/*
 * Renders the game library screen as one scrolling grid: a filter section, a header with the game
 * count and list/grid toggle, then paged games with an ad slot after every six games. State is
 * read from GameLibraryVM flows (filters, tags, loading state, paged games, count), and user
 * choices go back through selectFilter, selectTypeById and reload. Until the filters exist, seven
 * placeholder cells are shown and scrolling is disabled. Once the grid scrolls past its first
 * item, a filter toolbar appears at the top and a scroll-to-top button at the bottom. A type id
 * requested from outside through GameLibraryEvents is applied once filters exist and is then
 * cleared.
 */
package com.zenbeno.ui.pages.Navi.gameLibrary

import com.zenbeno.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.tools.withBottom
import com.zenbeno.ui.components.AdItem
import com.zenbeno.ui.components.GameLibrary.FilterSection
import com.zenbeno.ui.components.GameLibrary.FilterToolbar
import com.zenbeno.ui.components.GameLibrary.GameLibraryHeader
import com.zenbeno.ui.components.GridGameItem
import com.zenbeno.ui.components.ListGameItem
import com.zenbeno.ui.components.NoGameItem
import com.zenbeno.ui.components.ScrollToTopButton
import events.GameLibraryEvents
import kotlinx.coroutines.launch
import analytics.EventBuilder

@Composable
fun GameLibraryPage(
    gameLibraryVM: GameLibraryVM,
    appNavController: AppNavController,
) {
    // The VM keeps its loading state across visits, so this guard fetches the overview only if it
    // is neither in progress nor done. Setting LOADING before the call means a second entry into
    // composition does not start another fetch.
    LaunchedEffect(Unit) {
        // 获取概览筛选数据
        if (gameLibraryVM.loadingState.value !== LoadingState.LOADING && gameLibraryVM.loadingState.value !== LoadingState.FINISHED) {
            gameLibraryVM.loadingState.value = LoadingState.LOADING
            gameLibraryVM.fetchOverview()
        }
    }
    val selectedFilterFlow by gameLibraryVM.filters.collectAsState()
    val tagsState = gameLibraryVM.tags.collectAsState()
    val loadingState by gameLibraryVM.loadingState.collectAsState()
    val pagingGames = gameLibraryVM.pagingGames.collectAsLazyPagingItems()
    val gameCount by gameLibraryVM.gameCount.collectAsState()
    // Any stored value other than "LIST", including an unset one, falls back to GRID.
    // rememberSaveable keeps the user's choice across recreation without reading the preference
    // again.
    val displayMode = rememberSaveable {
        mutableStateOf(
            value = if (SystemSP.gameLibraryDisplayMode == "LIST") DisplayMode.LIST else DisplayMode.GRID
        )
    }
    val listInteractionSource = remember { MutableInteractionSource() }
    val gridInteractionSource = remember { MutableInteractionSource() }

    // This flag gates the scroll-to-top state below. Because derivedStateOf reads it, flipping it
    // forces that state to be recomputed.
    var allowScroll by remember { mutableStateOf(false) }
    // 标签变化后等到下一帧才允许显示回到顶部
    LaunchedEffect(tagsState.value) {
        allowScroll = false
        withFrameNanos {
            allowScroll = true
        }
    }

    val lazyGridState: LazyGridState = rememberLazyGridState()
    val scope = rememberCoroutineScope()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // offset change. It is true once item 0, the filter section, has scrolled out of view. Any
    // exception from reading the index counts as false.
    val showScrollToTopButton by remember {
        derivedStateOf {
            if (allowScroll) {
                try {
                    lazyGridState.firstVisibleItemIndex > 0
                } catch (e: Exception) {
                    false
                }
            } else {
                false
            }
        }
    }
    val filterTitles = listOf("排序", "类型", "标签")
    // Holds one row state per entry in filterTitles, in the same order, so index 1 is the type row
    // that the pending-type logic scrolls.
    val lazyListStates = remember { List(3) { LazyListState() } }
    val pendingTypeId by GameLibraryEvents.pendingTypeId.collectAsState()
    // 外部请求选中某个类型时，选中并滚动到该类型
    LaunchedEffect(selectedFilterFlow, pendingTypeId) {
        if (selectedFilterFlow != null && pendingTypeId != null) {
            gameLibraryVM.selectTypeById(pendingTypeId)
            val typeIndex = selectedFilterFlow?.categories?.indexOfFirst { it.id == pendingTypeId } ?: -1
            if (typeIndex >= 0) {
                scope.launch {
                    lazyListStates[1].scrollToItem(typeIndex)
                }
            }
            GameLibraryEvents.pendingTypeIdFlow.value = null
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // In list mode, every cell spans the single column. The bottom padding shrinks while the
        // loading-more item is present.
        LazyVerticalGrid(
            columns = GridCells.Fixed(if (displayMode.value == DisplayMode.LIST) 1 else 2),
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.page_bg)),
            state = lazyGridState,
            contentPadding = PaddingValues().withBottom(
                if (pagingGames.loadState.append is LoadState.Loading) 28 else 46
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            userScrollEnabled = selectedFilterFlow != null,
        ) {
            // Reads both values once, so every item builder in this pass sees the same filters and
            // tags.
            val filters = selectedFilterFlow
            val tags = tagsState.value
            item(span = { GridItemSpan(maxLineSpan) }) {
                FilterSection(
                    filters = filters,
                    filterTitles = filterTitles,
                    tags = tags,
                    filterRowStates = lazyListStates,
                ) { title, tag ->
                    EventBuilder().apply {
                        // The event key contains the filter title, and the value adds the tag
                        // name, or nothing when the name is null. The analytics event is sent
                        // before the VM applies the selection.
                        put("游戏库_筛选功能_$title", "游戏库_筛选功能_${title}_${tag.tagName ?: ""}")
                        send("游戏库_筛选功能")
                    }
                    gameLibraryVM.selectFilter(title, tag)
                }
            }
            item(span = { GridItemSpan(maxLineSpan) }) {
                GameLibraryHeader(
                    count = gameCount,
                    displayMode = displayMode.value,
                    onDisplayModeChange = { mode ->
                        displayMode.value = mode
                        // 更新设置
                        SystemSP.gameLibraryDisplayMode = mode.name
                    },
                    listInteractionSource = listInteractionSource,
                    gridInteractionSource = gridInteractionSource,
                )
            }
            // 显示游戏
            if (filters != null) {
                // Each full group of six games adds one ad slot, so slot positions where (idx + 1)
                // % 7 == 0 hold ads. Example: 13 games give 13 + 13/6 = 15 slots, with ads at
                // slots 6 and 13. Ad slots always span the full row, and so does every cell in
                // list mode.
                items(
                    count = pagingGames.itemCount + pagingGames.itemCount / 6,
                    span = { index ->
                        val  span = if ((index + 1) % 7 == 0 || displayMode.value == DisplayMode.LIST) { maxLineSpan } else { 1 }
                        GridItemSpan(span)
                    }
                ) { idx ->
                    if ((idx + 1) % 7 == 0) {
                        // idx / 7 gives the ad's order in the list: slot 6 → 0, slot 13 → 1. If
                        // nextAd returns null, the slot renders nothing.
                        val index = idx / 7
                        val adData = gameLibraryVM.nextAd(index)
                        adData?.let {
                            AdItem(
                                modifier = Modifier.padding(horizontal = 12.dp),
                                data = it,
                                onInternal = { id ->
                                    appNavController.navigateToGameDetail(id)
                                }
                            )
                        }
                    } else {
                        // Subtracts the ad slots before this position to get the game index.
                        // Example: slot 14 → 14 − 2 = 12. The bounds check covers the case where
                        // the slot count is ahead of the paged item count. Indexing pagingGames
                        // can trigger loading the next page, and it may return null for an item
                        // that is not yet loaded.
                        val newIdx = idx - idx / 7
                        if (newIdx < pagingGames.itemCount) {
                            val gameItem = pagingGames[newIdx]
                            gameItem?.let { item ->
                                // 排序标签 id 为 2 时，前 10 个游戏显示名次
                                val index = if (newIdx < 10) {
                                    if (tagsState.value?.get("排序")?.tagId == 2) {
                                        newIdx + 1
                                    } else { null }
                                } else { null }
                                if (displayMode.value == DisplayMode.LIST) {
                                    Box(
                                        modifier = Modifier.padding(horizontal = 12.dp),
                                    ) {
                                        ListGameItem(
                                            game = item,
                                            rank = index,
                                            onClick = {
                                                item.name?.let { name ->
                                                    EventBuilder().apply {
                                                        put("点游戏_游戏库_游戏总点击", "游戏库_$name")
                                                        send("游戏总点击")
                                                    }
                                                }
                                                item.id?.let { id ->
                                                    appNavController.navigateToGameDetail(id)
                                                }
                                            }
                                        )
                                    }
                                } else {
                                    // Every ad follows an even number of games, so even game
                                    // indices always start a grid row. The left cell gets the left
                                    // margin and the right cell gets the right margin. Example:
                                    // game 6, right after the first ad, is even and sits on the
                                    // left.
                                    GridGameItem(
                                        modifier = Modifier.padding(
                                            start = if (newIdx % 2 == 0) 12.dp else 0.dp,
                                            end = if (newIdx % 2 == 1) 12.dp else 0.dp,
                                        ),
                                        game = item,
                                        rank = index,
                                        onClick = {
                                            item.name?.let { name ->
                                                EventBuilder().apply {
                                                    put("点游戏_游戏库_游戏总点击", "游戏库_$name")
                                                    send("游戏总点击")
                                                }
                                            }
                                            item.id?.let { id ->
                                                appNavController.navigateToGameDetail(id)
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
                // 加载更多
                if (pagingGames.loadState.append is LoadState.Loading) {
                    // A full-width spinner at the end of the grid while the next page loads.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }

            } else {
                // Seven slots repeat the real layout's pattern: six null game cells with no-op
                // clicks and one ad placeholder with null data at slot 6.
                val count = 7
                items(
                    count = count,
                    span = { index ->
                        val  span = if ((index + 1) % 7 == 0 || displayMode.value == DisplayMode.LIST) { maxLineSpan } else { 1 }
                        GridItemSpan(span)
                    }
                ) { idx: Int ->
                    if ((idx + 1) % 7 == 0) {
                        AdItem(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            data = null,
                            onInternal = {

                            }
                        )
                    } else {
                        val newIdx = idx - idx / 7
                        if (displayMode.value == DisplayMode.LIST) {
                            Box(
                                modifier = Modifier.padding(horizontal = 12.dp),
                            ) {
                                ListGameItem(
                                    game = null,
                                    onClick = {

                                    }
                                )
                            }
                        } else {
                            GridGameItem(
                                modifier = Modifier.padding(
                                    start = if (newIdx % 2 == 0) 12.dp else 0.dp,
                                    end = if (newIdx % 2 == 1) 12.dp else 0.dp,
                                ),
                                game = null,
                                onClick = {

                                }
                            )
                        }
                    }
                }
            }
        }
        // The empty-state message needs all four conditions: refresh is idle, there are no items,
        // the end of pagination is not flagged, and the overview has finished loading.
        val refreshState = pagingGames.loadState.refresh
        if (refreshState is LoadState.NotLoading &&
            pagingGames.itemCount == 0 &&
            !pagingGames.loadState.refresh.endOfPaginationReached &&
            loadingState == LoadingState.FINISHED
        ) {
            NoGameItem(Modifier.align(Alignment.Center))
        }
        // Shares its visibility with the scroll-to-top button, sliding in from half its height
        // above the top while fading.
        AnimatedVisibility(
            visible = showScrollToTopButton,
            enter = slideInVertically { -it / 2 } + fadeIn(),
            exit = slideOutVertically { -it / 2 } + fadeOut(),
        ) {
            // Receives the currently selected tags; a null tag map gives an empty list. The reset
            // action logs an event, jumps the grid back to item 0, and asks the VM to reload.
            FilterToolbar((tagsState.value?.values ?: emptyList()).toList()) {
                EventBuilder().apply {
                    put("游戏库功能_筛选器导览列", "游戏库功能_筛选器导览列_重设")
                    send("游戏库_功能点击")
                }
                scope.launch {
                    lazyGridState.scrollToItem(0)
                }
                gameLibraryVM.reload()
            }
        }
        // Anchored at the bottom center. It scrolls without reloading, unlike the toolbar's reset.
        ScrollToTopButton(
            visible = showScrollToTopButton,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(end = 12.dp, bottom = 18.dp),
            onClick = {
                scope.launch {
                    lazyGridState.scrollToItem(0)
                }
            }
        )
    }
}
