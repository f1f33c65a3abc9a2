/*
 * Shows a paged list of games for one editor, with a tiled background, a scroll-to-top button and
 * an optional floating ad. On first composition it builds a Pager from
 * EditorPageVMLoadGamesFactory and runs its flow in the view model scope, handing each PagingData
 * to EditorPageVMLoadGamesCollector. The list reads viewModel.games, so the data reaches the
 * screen through the view model rather than from the Pager directly. The view model's loadingState
 * is shared state that stops a second Pager from being started for the same view model.
 */
package com.zenbeno.ui.pages.EditorPage

import com.zenbeno.R
import analytics.EventBuilder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.enumObject.LoadingState
import editorvm.EditorPageVM
import com.zenbeno.tools.bottomPadding
import com.zenbeno.tools.contentPadding
import com.zenbeno.ui.components.Editor.EditorGameItem
import com.zenbeno.ui.components.Editor.EditorToolBar
import com.zenbeno.ui.components.Editor.TileBackground
import com.zenbeno.ui.components.FloatingBall
import com.zenbeno.ui.components.LoadingFooter
import com.zenbeno.ui.components.ScrollToTopButton
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Composable
fun EditorPage(
    editorName: String,
    rankId: Int,
    appNavController: AppNavController,
    viewModel: EditorPageVM,
) {
    // A Unit key runs this once per entry into composition. The view model can outlive the
    // composable, so the loadingState check below is what prevents duplicate Pagers when the page
    // is composed again.
    LaunchedEffect(Unit) {
        // Paging starts only from a state other than LOADING or FINISHED. Setting LOADING right
        // away closes the gap before the first emission arrives.
        if (viewModel.loadingState.value != LoadingState.LOADING && viewModel.loadingState.value != LoadingState.FINISHED) {
            viewModel.loadingState.value = LoadingState.LOADING
            // The flow is cached in the view model scope, so collection survives leaving this
            // composable; each PagingData goes to the view model through the collector, and the
            // page reads it from there.
            val pagingSource = Pager(
                config = PagingConfig(4),
                pagingSourceFactory = EditorPageVMLoadGamesFactory(viewModel, rankId)
            ).flow.cachedIn(viewModel.viewModelScope)
            // 处理数据结果
            pagingSource.onEach { pagingData ->
                EditorPageVMLoadGamesCollector(viewModel)(pagingData)
                // FINISHED is set on the first PagingData emission, not after every page has
                // loaded, so it only marks that a flow is already running.
                viewModel.loadingState.value = LoadingState.FINISHED
            }.launchIn(viewModel.viewModelScope)
        }
    }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // 添加滚动状态监听
    val showScrollToTopButton by remember {
        // derivedStateOf makes readers recompose only when the boolean changes, not on every
        // scroll offset. The button shows once index 1 or beyond is first visible and hides again
        // at index 0.
        derivedStateOf { listState.firstVisibleItemIndex > 0 }
    }
    val editor by viewModel.editor.collectAsState()
    // This list is filled by the collector started in the effect above, not by the Pager here.
    val games =
        viewModel.games.collectAsLazyPagingItems()
    val adData by viewModel.adData.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.page_bg))
    ) {
        Scaffold(
            topBar = {
                EditorToolBar(
                    editor, viewModel.title,
                    onBackward = {
                        appNavController.handleDeepLink()
                    }
                )
            },
            containerColor = colorResource(R.color.page_bg),
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .matchParentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box is laid out before the LazyColumn in the same content, so the tiles are
                // drawn behind the list.
                TileBackground()
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 9.dp, end = 7.dp),
                state = listState,
                contentPadding = if (games.loadState.append is LoadState.Loading) bottomPadding(
                    innerPadding,
                    bottomPadding = 16.dp
                ) else contentPadding(
                    bottomPadding(
                        innerPadding,
                        bottomPadding = 16.dp
                    ), 105.dp
                ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Reading games[index] lets LazyPagingItems request further pages as the user
                // nears the end.
                items(games.itemCount) { index ->
                    EditorGameItem(
                        game = games[index],
                        onClick = { game ->
                            val gameName = game.name
                            if (gameName != null) {
                                // 统计小编个人页的游戏点击
                                EventBuilder().put(
                                    "\u70b9\u6e38\u620f_\u5c0f\u7f16\u4e2a\u4eba\u9875\u603b\u70b9\u51fb",
                                    "\u5c0f\u7f16\u4e2a\u4eba\u9875_" + gameName
                                ).send("游戏总点击")
                                // Both events are sent only when the game has a name. Navigation
                                // below depends only on the id, so a game with a null name still
                                // opens its detail page.
                                EventBuilder().put("小编个人页_$editorName", gameName).send("小编个人页_游戏点击")
                            }
                            game.id?.let { id ->
                                appNavController.navigateToGameDetail(id)
                            }
                        }
                    )
                }
                // The footer is an extra trailing item that exists only during an append load, so
                // itemCount-based indices above are unaffected.
                if (games.loadState.append is LoadState.Loading) {
                    item { LoadingFooter(modifier = Modifier.padding(top = 32.dp, bottom = 12.dp)) }
                }
            }

        }
        ScrollToTopButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 12.dp, bottom = 74.dp)
                .navigationBarsPadding(),
            visible = showScrollToTopButton,
            onClick = {
                coroutineScope.launch {
                    // animateScrollToItem suspends, so it runs in the composition-bound scope and
                    // is cancelled if the page leaves composition.
                    listState.animateScrollToItem(0)
                }
            }
        )
        // The floating ball is composed only while adData is non-null. Internal targets are
        // resolved as game ids and open the game detail page.
        adData?.let { ad ->
            FloatingBall(
                ad = ad,
                onInternal = { id -> appNavController.navigateToGameDetail(id) },
            )
        }
    }

}
