/*
 * Shows the results screen for one tag: the view model is asked to load the tag's data, and its
 * two state flows drive a scrollable list and an optional floating ad. The list has two items: a
 * top section with latest and popular games plus related tags, and a recommendation section of
 * apps. Click handlers report an analytics event through EventBuilder where they have a name to
 * report, then navigate through AppNavController, open a browser link, or scroll back to the first
 * item. One coroutine scope and list state are shared, so tag clicks and the corner button scroll
 * the same list.
 */
package com.zenbeno.ui.pages.TagResultPage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ad.AdAppItem
import analytics.EventBuilder
import browser.BrowserLauncher
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.FloatingBall
import com.zenbeno.ui.components.ScrollToTopButton
import com.zenbeno.ui.components.TagResult.RecommendSection
import com.zenbeno.ui.components.TagResult.TopSection
import com.zenbeno.ui.components.toolBar
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.lorrivia.pandawebview.ui.components.WebPages
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import state.WebViewState

@Composable
fun TagResultPage(
    tagName: String,
    tagId: Int,
    appNavController: AppNavController,
    tagResultVM: TagResultVM
) {
    val context = LocalContext.current
    // Stays null until the view model publishes a result; the list reads every field through safe
    // calls, so sections render with null data until then.
    val tagResultState by tagResultVM.tagResultState.collectAsState()
    val adState by tagResultVM.adState.collectAsState()

    // Keyed on Unit, so the fetch runs once when the page first enters composition and is not
    // repeated if tagId or tagName change on recomposition.
    LaunchedEffect(Unit) {
        tagResultVM.fetchTagResult(tagId, tagName)
    }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Converts the bottom navigation-bar inset from pixels to dp so the floating ball starts above
    // it; for example, 96 px at density 3 gives 32 dp, and initialY becomes 162 dp.
    val ballCornerBottom = with(LocalDensity.current){
        WindowInsets.navigationBars.getBottom(this).toDp()
    }
    // The Box layers its children in order, so the floating ball and scroll button drawn after the
    // Scaffold sit on top of the list.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                toolBar(
                    keyWords = tagName,
                    back = {
                        appNavController.handleDeepLink()
                    },
                )
            }
        ) { p ->
            LazyColumn(
                state = listState,
                contentPadding = p,
                userScrollEnabled = tagResultState != null
            ) {
                item {
                    TopSection(
                        currentTagName = tagName,
                        latestGames = tagResultState?.latest,
                        popularGames = tagResultState?.hot,
                        tags = tagResultState?.label_ids,
                        onLatestLargeGameClick = {
                            val gameName = it.name
                            if(gameName != null){
                                val builder = EventBuilder()
                                    builder.put( "点游戏_标签结果页_最新游戏","标签结果页_游戏_$gameName")
                                    builder.send("游戏总点击")
                            }
                            it.id?.let {
                                appNavController.navigateToGameDetail(it.toInt())
                            }
                        },
                        onLatestGameClick = {

                            val gameName = it.name
                            if(gameName != null){
                                val builder = EventBuilder()
                                    builder.put("点游戏_标签结果页_最新游戏","标签结果页_游戏_$gameName")
                                    builder.send("游戏总点击")
                            }

                            it.id?.let {
                                appNavController.navigateToGameDetail(it.toInt())
                            }
                        },
                        onPopularLargeGameClick = {
                            val gameName = it.name
                            if(gameName != null){
                                val builder = EventBuilder()
                                    builder.put( "点游戏_标签结果页_最热游戏","标签结果页_游戏_$gameName")
                                    builder.send("游戏总点击")
                            }

                            it.id?.let {
                                appNavController.navigateToGameDetail(it.toInt())
                            }
                        },
                        onPopularGameClick = {
                            val gameName = it.name
                            if(gameName != null){
                                val builder = EventBuilder()
                                    builder.put( "点游戏_标签结果页_最热游戏","标签结果页_游戏_$gameName")
                                    builder.send("游戏总点击") }
                            it.id?.let {
                                appNavController.navigateToGameDetail(it.toInt())
                            }
                        },
                        onLatestTagClick = { tag ->
                            val name = tag.tagName
                            if(name != null) {
                                val builder = EventBuilder()
                                    builder.put("标签结果页开启_$name", "点击来自_标签结果页_最新游戏")
                                    builder.send("标签结果页总开启数")
                                if(tagName != tag.tagName){
                                    tag.tagId?.let {
                                        appNavController.navigateToTagResult(it.toInt(), name)
                                    }
                                }else{
                                    scope.launch {
                                        listState.animateScrollToItem(0) // 回到顶部（第0项）
                                    }
                                }
                            }
                        },
                        onPopularTagClick = { tag ->
                            val name = tag.tagName
                            if(name != null) {
                                val builder = EventBuilder()
                                    builder.put("标签结果页开启_$name","点击来自_标签结果页_最热游戏")
                                    builder.send("标签结果页总开启数")
                                if(tagName != tag.tagName){
                                    tag.tagId?.let {
                                        appNavController.navigateToTagResult(it.toInt(), name)
                                    }
                                }else{
                                    scope.launch {
                                        listState.animateScrollToItem(0) // 回到顶部（第0项）
                                    }
                                }
                            }
                        },
                        onExploreTagClick = { tag ->

                            val name = tag.tagName
                            if(name != null) {
                                val builder = EventBuilder()
                                    builder.put("标签结果页开启_$name", "点击来自_标签结果页_探索更多标签")
                                    builder.send("标签结果页总开启数")
                                if(tagName != tag.tagName){
                                    tag.tagId?.let {
                                        appNavController.navigateToTagResult(it.toInt(), name)
                                    }
                                }else{
                                    scope.launch {
                                        listState.animateScrollToItem(0) // 回到顶部（第0项）
                                    }
                                }
                            }
                        }
                    )
                }
                item {
                    RecommendSection(
                        apps = tagResultState?.featured,
                        goToPage = {
                            val builder = EventBuilder()
                                builder.put("标签结果页_涩涩软件_看更多好物", "click")
                                builder.send("标签结果页_涩涩软件")
                                WebViewState.currentPage.value = WebPages.Page.Recommend
                            appNavController.navigateToWebView()
                        },
                        buildEvent = { it ->
                            GlobalScope.launch{
                                ApiServiceManager.get("${ApiServiceManager.baseUrl}api/apps/download/statistics/${it.id ?: 0}")
                            }
                            val gameName = it.name ?: ""
                            val  gameUrl = it.url?.android ?: ""

                            // 用户操作统计
                            val builder = EventBuilder()
                                builder.put("标签结果页广告_${gameName.replace("-", "_").replace(Regex("[^\\p{L}\\p{N} _]"), "")}", gameUrl)
                                builder.send( "标签结果页广告")
                            BrowserLauncher.open(context, AdAppItem(it)) { gameId, _ ->
                                appNavController.navigateToGameDetail(gameId)
                            }
                        }
                    )
                }
            }
        }
        // The floating ball is drawn only while an ad is loaded. Internal ad targets open the game
        // detail page.
        adState?.let {
            FloatingBall(
                initialY = ballCornerBottom + 130.dp,
                ad = it,
                onInternal = { aid ->
                    appNavController.navigateToGameDetail(aid)
                }
            )
        }

        // Always visible. It sits 74 dp above the bottom edge plus the navigation-bar inset, and
        // it shares listState with the tag handlers that also scroll to item 0.
        ScrollToTopButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 12.dp, bottom = 74.dp)
                .navigationBarsPadding(),
            visible = true,
            onClick = {
                scope.launch {
                    listState.animateScrollToItem(0) // 回到顶部（第0项）
                }
            }
        )
    }
}
