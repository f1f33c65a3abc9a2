/*
 * Renders a scrolling page whose header comes from an overview, whose recommendation block and
 * ranking list come from the view model, and whose paged app list has an ad spliced into every
 * seventh row. The overview and app loads start once when the page enters composition.
 * Recommendations are fetched on the first resume only. Each click on an item may send a
 * download-statistics request, record tracking events and open the item's link through
 * BrowserLauncher, which can call back to navigate to a game detail. A floating button jumps back
 * to the top once the list has scrolled.
 */
package com.zenbeno.ui.pages.Navi.AdultPage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.R
import com.zenbeno.tools.customClickable
import com.zenbeno.ui.components.AdItem
import com.zenbeno.ui.components.AdultAppItem
import com.zenbeno.ui.components.RankingAppsSnapList
import com.zenbeno.ui.components.RecommendationBlock
import com.zenbeno.ui.composeApi.ApiServiceManager
import analytics.EventBuilder
import event.TrackEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import browser.BrowserLauncher

@Composable
fun AdultPage(
    adultVM: AdultVM,
    appNavController: AppNavController,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The flag is kept with rememberSaveable, so it survives recomposition and state restoration.
    // Recommendations are therefore fetched once for the page, not on every later resume.
    val recommendationInitialed = rememberSaveable { mutableStateOf(false) }
    // Keyed on the lifecycle owner: if the owner changes, the old observer is removed in onDispose
    // before a new one is added, so no stale observer keeps firing.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && !recommendationInitialed.value) {
                recommendationInitialed.value = true
                adultVM.fetchRecommendations()
            }
        }

        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // The Unit key means this runs once per entry into composition. The overview fetch is called
    // before loadApps.
    LaunchedEffect(Unit) {
        // fetch overview
        adultVM.fetchOverview()
        // fetch apps
        adultVM.loadApps()
    }
    val ctx = LocalContext.current
    val overview by adultVM.overview.collectAsState()
    val recommendations by adultVM.recommendations.collectAsState()
    val apps = adultVM.apps.collectAsLazyPagingItems()
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.background(colorResource(id = R.color.page_bg)),
            state = state,
            userScrollEnabled = overview != null
        ) {
            item {
                val data = overview?.mainVisual
                Image(
                    painter = painterResource(id = R.drawable.ic_main),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(4.285714f)
                        .customClickable(data?.url != null) {
                            EventBuilder().put(TrackEvent.MainVisualClick.key, TrackEvent.MainVisualClick.format(overview?.mainVisual?.title ?: "")).send("涩涩专区")
                            // When BrowserLauncher resolves the link to an in-app id, the callback
                            // opens that game's detail page instead.
                            BrowserLauncher.openLink(ctx, overview?.mainVisual?.url) { id, _ ->
                                appNavController.navigateToGameDetail(id)
                            }
                        },
                    contentScale = ContentScale.Crop
                )
            }

            item {
                RecommendationBlock(recommendations) {
                    // The statistics request runs in GlobalScope, so it is not cancelled when this
                    // page leaves composition. A missing id is sent as 0.
                    GlobalScope.launch {
                        ApiServiceManager.get(
                            "${ApiServiceManager.baseUrl}api/apps/download/statistics/${it.id ?: 0}"
                        )
                    }
                    EventBuilder().put(TrackEvent.RecommendationClick.key, TrackEvent.RecommendationClick.format(it.name ?: "")).send("涩涩专区")
                    BrowserLauncher.openLink(ctx, it.urls?.android) { id, _ ->
                        appNavController.navigateToGameDetail(id)
                    }
                }
            }

            item {
                RankingAppsSnapList(overview?.rankings) { title, item ->
                    GlobalScope.launch {
                        ApiServiceManager.get(
                            "${ApiServiceManager.baseUrl}api/apps/download/statistics/${item.id ?: 0}"
                        )
                    }
                    // A new RankingClick is built from the list title for both the key and the
                    // formatted value.
                    EventBuilder().put(TrackEvent.RankingClick(title).key, TrackEvent.RankingClick(title).format(item.name ?: "")).send("涩涩专区")
                    BrowserLauncher.openLink(ctx, item.urls?.android) { id, _ ->
                        appNavController.navigateToGameDetail(id)
                    }
                }
            }

            item {
                Spacer(modifier = Modifier.height(12.dp))
            }

            item {
                Spacer(modifier = Modifier.height(12.dp))
            }

            // every seventh row is an ad, so one extra row per six apps
            items(apps.itemCount / 6 + apps.itemCount) { index ->
                val num = index + 1
                Box(
                    modifier = Modifier
                        .background(colorResource(id = R.color.adult_bg))
                        .padding(start = 12.dp, end = 12.dp, bottom = 8.dp)
                ) {
                    if (num % 7 == 0) {
                        // index / 7 numbers the ads in order: index 6 gives ad 0 and index 13
                        // gives ad 1. If nextAd returns null, the row is left as an empty padded
                        // box.
                        val ad = adultVM.nextAd(index / 7)
                        if (ad != null) {
                            AdItem(data = ad) { id ->
                                appNavController.navigateToGameDetail(id)
                            }
                        }
                    } else {
                        // Subtracts the ad rows above this row. For example, index 12 has one ad
                        // above it (12 / 7 = 1), so it maps to app 11. The bounds check below
                        // keeps a row from reading past the loaded count.
                        val appIndex = index - index / 7
                        if (appIndex < apps.itemCount) {
                            // Indexing the paging items also lets paging load further pages. A
                            // null entry renders nothing.
                            val item = apps[appIndex]
                            item?.let { app ->
                                AdultAppItem(app) { clicked ->
                                    GlobalScope.launch {
                                        ApiServiceManager.get(
                                            "${ApiServiceManager.baseUrl}api/apps/download/statistics/${app.id ?: 0}"
                                        )
                                    }
                                    // AppPosition is 1-based, so the first app reports position 1.
                                    val pairs = arrayOf<Pair<TrackEvent, String>>(
                                        TrackEvent.AppClick to (clicked.name ?: ""),
                                        TrackEvent.AppPosition to (appIndex + 1).toString()
                                    )
                                    var totalValue: String? = null
                                    var found = false
                                    // Every pair sends its own event. The value of the first pair
                                    // whose event has isTotalClick set is kept for the combined
                                    // event that follows.
                                    for (pair in pairs) {
                                        val event = pair.first
                                        val value = pair.second
                                        if (event.isTotalClick && !found) {
                                            found = true
                                            totalValue = value
                                        }
                                        val formatted = event.format(value)
                                        val builder = EventBuilder()
                                        builder.put(event.key, formatted)
                                        builder.send("涩涩专区")
                                    }
                                    // The total-click event is sent only if some pair had
                                    // isTotalClick set, and it reuses that pair's value.
                                    if (found) {
                                        EventBuilder().put(
                                            "涩涩专区总点击",
                                            "涩涩专区总点击_" + (totalValue ?: "")
                                        ).send("涩涩专区")
                                    }
                                    BrowserLauncher.openLink(ctx, clicked.urls?.android) { id, _ ->
                                        appNavController.navigateToGameDetail(id)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Shows a spinner under the list until the append reports the end of pagination or a load fails.
            if (!apps.loadState.append.endOfPaginationReached &&
                apps.loadState.refresh !is LoadState.Error &&
                apps.loadState.append !is LoadState.Error
            ) {
                item {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }

            // This second spinner depends only on the append state being Loading.
            if (apps.loadState.append is LoadState.Loading) {
                item {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }

        // back to top
        AnimatedVisibility(
            visible = state.firstVisibleItemIndex > 0,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 12.dp, bottom = 18.dp),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            IconButton(onClick = {
                coroutineScope.launch {
                    // scrollToItem jumps to the top at once, without animation. It is a suspend
                    // call, so it runs in the page's coroutine scope.
                    state.scrollToItem(0)
                }
            }) {
                Icon(imageVector = Icons.Default.KeyboardArrowUp, contentDescription = null)
            }
        }
    }
}
