/*
 * Builds the game detail screen as a lazy list of detail sections, all fed by the view model's
 * state flows, with overlays on top: a toolbar that slides in once the list is scrolled past its
 * first item, an optional floating ad, a scroll-to-top button and several dialogs. On entry, one
 * effect updates the visit counters in AdManager and QrCodeManager and may raise their one-shot
 * dialog requests. It then calls fetchGameDetail and waits a frame before turning on the toolbar
 * and scroll-to-top logic. Each shared dialog runs on two flags: a request flag that is consumed
 * at once and a "shown" flag that keeps the dialog composed until it is dismissed.
 */
package com.zenbeno.ui.pages.GameDetailPage

import com.zenbeno.R
import analytics.EventBuilder
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import browser.BrowserLauncher
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.globalData.AdManager
import com.zenbeno.globalData.MKTActiveRecordManager
import com.zenbeno.sharedPreference.QrCodeManager
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.ui.components.FloatingBall
import com.zenbeno.ui.components.GameDetail.GameDetailToolBar
import com.zenbeno.ui.components.ScrollToTopButton
import com.zenbeno.ui.composeDialog.AdDialog.AdDialog
import com.zenbeno.ui.composeDialog.AndroidNotSupportedDialog
import com.zenbeno.ui.composeDialog.CustomToast
import com.zenbeno.ui.composeDialog.IosNotSupportedDialog
import com.zenbeno.ui.composeDialog.QrCodeDialog.QrCodeDialog
import com.zenbeno.ui.composeDialog.ReportDialog.ReportDialog
import com.lorrivia.pandawebview.ui.components.BottomNavigationItem
import navevents.NavEvents
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.ToStringHelper

/**
 * The page takes a gameId, loads its detail through the view model, and navigates through
 * appNavController for back, other games, and the main screen.
 */
@Composable
fun GameDetailPage(gameId: Int, viewModel: GameDetailVM, appNavController: AppNavController) {

    val context = LocalContext.current
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    var showScrollToTopButton = remember { mutableStateOf(false) }
    var isToolbarHidden = remember { mutableStateOf(true) }
    // The index is ignored until showScrollToTopButton is set one frame after entry, so the
    // toolbar starts hidden. After that, scrolling to index 3 clears isToolbarHidden, and
    // returning to index 0 hides the toolbar again.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            if (showScrollToTopButton.value) {
                isToolbarHidden.value = index == 0
            }
        }
    }
    // derivedStateOf makes readers recompose only when the boolean flips, not on every index
    // change while scrolling.
    val showScrollToTop by remember {
        derivedStateOf { showScrollToTopButton.value && listState.firstVisibleItemIndex > 0 }
    }
    var isAndroidNotSupportedVisible = remember { mutableStateOf(false) }
    var isIosNotSupportedVisible = remember { mutableStateOf(false) }
    // These two flags are saveable, so an open report dialog or success toast survives recreation
    // such as rotation.
    var isReportDialogVisible = rememberSaveable { mutableStateOf(false) }
    var isReportSuccessToastVisible = rememberSaveable { mutableStateOf(false) }

    val gameDetailState = viewModel.gameDetail.collectAsState()
    val floatingAd = viewModel.floatingAd.collectAsState()
    val bannerAd = viewModel.bannerAd.collectAsState()
    // The flag is keyed on the current detail value, so each new detail object starts with a fresh
    // false and may send the open event again.
    var hasLoggedGAEvent = rememberSaveable(gameDetailState.value) { mutableStateOf(false) } //游戏开启事件
    val gameDetailValue = gameDetailState.value

    LaunchedEffect(gameDetailValue) {
        // The null check skips the first pass, before any detail has arrived, so the event carries
        // the real game name.
        if (!hasLoggedGAEvent.value&& gameDetailState.value!=null) {
            ToStringHelper.logEvent(
                "游戏介绍页_游戏开启_",
                gameDetailState.value?.app?.name ?: "",
                EventBuilder(),
                "游戏介绍页_游戏总开启数",
                "游戏介绍页_游戏总开启数",
            )
            hasLoggedGAEvent.value = true
        }
    }
    val adDialogVisible = AdManager.isAdDialogVisible.collectAsState()
    val adDialogVisibleState = AdManager.hasAdDialogShown.collectAsState()
    // This flag is saveable, so the ad visit counting below runs once per page instance and not
    // again after recreation.
    var hasAdDialogOpened = rememberSaveable { mutableStateOf(false) }

    val qrVisible = QrCodeManager.isQrCodeDialogVisible.collectAsState()
    val qrVisibleState = QrCodeManager.hasQrCodeDialogShown.collectAsState()
    var hasQrCodeDialogOpened = rememberSaveable { mutableStateOf(false ) }

    LaunchedEffect(Unit) {
        if (!hasAdDialogOpened.value) {
            // The counter lives in AdManager and is shared across pages. Example: on the second
            // open, with adDialogShowCount at 0, the count becomes 1 and the dialog is requested.
            // The 8th open can request it again, and adDialogShowCount caps the total at three.
            AdManager.gameDetailOpenCount++
            if (AdManager.gameDetailOpenCount == 2 || AdManager.gameDetailOpenCount == 8) {
                if (AdManager.adDialogShowCount < 3) {
                    AdManager.adDialogShowCount++
                    AdManager._isAdDialogVisible.value = true
                }
            }
            hasAdDialogOpened.value = true
        }
        // The toolbar and scroll logic are enabled only after this call returns and the next frame
        // is drawn.
        viewModel.fetchGameDetail(gameId)
        withFrameNanos { showScrollToTopButton.value = true }
        if (!hasQrCodeDialogOpened.value) {
            // 距上次显示超过30天时计数，第4次进入弹出二维码
            if(System.currentTimeMillis()- QrCodeManager.lastShowTime > 30L *24* 60*60*1000 && ++QrCodeManager.gameDetailOpenCount==4) {
                QrCodeManager._isQrCodeDialogVisible.value = true
                // Clearing this flag lets the exposure event below be sent for this showing.
                QrCodeManager.hasLoggedExposure = false
            }
            hasQrCodeDialogOpened.value = true
        }
    }
    // The dialog stays composed while either flag is true. The one-shot "visible" flag is cleared
    // below and "shown" takes over, so the request is consumed but the dialog remains on screen
    // until its close clears "shown".
    if (adDialogVisible.value ||adDialogVisibleState.value) {
        // Picking an ad item opens another game detail page over this one.
        AdDialog(
            onDismiss = { AdManager._hasAdDialogShown.value = false },
            onItemClick = { id -> appNavController.navigateToGameDetail(id) },
        )
        // 在当前组件中监听 isAdDialogVisible 的变化
        LaunchedEffect(adDialogVisible.value) {
            // 每次 isAdDialogVisible 的值发生变化时执行
            if (adDialogVisible.value) {
                AdManager._isAdDialogVisible.value = false
                AdManager._hasAdDialogShown.value = true
            }
        }
    }
    if ( qrVisible.value || qrVisibleState.value) {
        // The dialog shows the link held in QrCodeManager.qrCodeToShow and uses the same request
        // and shown flags as the ad dialog.
        QrCodeDialog(
            context = context,
            foreverLink = QrCodeManager.qrCodeToShow,
            onDismissRequest = { QrCodeManager._hasQrCodeDialogShown.value = false },
        )
        // 在当前组件中监听 isQrCodeDialogVisible 的变化
        LaunchedEffect(qrVisible.value) {
            // 每次 isQrCodeDialogVisible 的值发生变化时执行
            if (qrVisible.value) {
                QrCodeManager._isQrCodeDialogVisible.value = false
                QrCodeManager._hasQrCodeDialogShown.value = true
                if(!QrCodeManager.hasLoggedExposure){
                    ToStringHelper.logEvent(
                        "QRcode_",
                        "POP窗总曝光数",
                        EventBuilder(),
                        "header功能_QRcode",
                        "全站_功能点击",
                    )
                    QrCodeManager.hasLoggedExposure = true
                }
            }
        }
    }
    Box(modifier = Modifier) {
        // The bottom content padding leaves 175dp of empty space after the last item, so the final
        // section can scroll clear of the overlaid controls.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.page_bg)),
            state = listState,
            contentPadding = PaddingValues(bottom = 175.dp),
        ) {
            item {
                // The overview section gets the report, iOS and Android flags. Its actions set
                // them, and the dialogs composed at the end of this function react to that.
                with(GameOverviewItem(appNavController, isReportDialogVisible, isIosNotSupportedVisible, gameDetailState, context, isAndroidNotSupportedVisible)) { Content() }
            }
            item { Spacer(modifier = Modifier.height(10.dp)) }
            item { CommentSectionItem(gameDetailState, appNavController).invoke(this) }
            item { Spacer(modifier = Modifier.height(10.dp)) }
            item {
                with(GameDetailHistoryItem(gameDetailState)) { Content() }
            }
            item { Spacer(modifier = Modifier.height(10.dp)) }
            item { AdBannerItem(bannerAd, context, appNavController).invoke(this) }
            item { Spacer(modifier = Modifier.height(10.dp)) }
            item { HotGamesItem(gameDetailState, appNavController).invoke(this) }
            item { Spacer(modifier = Modifier.height(10.dp)) }
            item { OtherGamesItem(gameDetailState, appNavController).invoke(this) }
            item { EditorListItem(gameDetailState, appNavController).invoke(this) }
        }
        // 滚动后从顶部滑出的工具栏
        if (showScrollToTopButton.value) {
            val showToolbar = !isToolbarHidden.value
            // At 0dp the toolbar sits in place. At -56dp it is pushed up out of view. Each change
            // animates over 300 ms, with different easing for showing and hiding.
            val toolbarOffset by animateDpAsState(
                targetValue = if (showToolbar) 0.dp else (-56).dp,
                animationSpec = tween(300, easing = if (showToolbar) FastOutLinearInEasing else FastOutSlowInEasing),
                label = "toolbarOffset",
            )
            // zIndex(1f) draws the toolbar above the list. statusBarsPadding keeps its content
            // below the status bar while the white background fills behind it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(x = 0.dp, y = toolbarOffset)
                    .zIndex(1f)
                    .background(Color.White)
                    .statusBarsPadding()
            ) {
                GameDetailToolBar(
                    gameDetailState.value?.app,
                    { appNavController.upPress() },
                ) { game ->
                    val url = game.path?.adr?.code
                    if (url != null) {
                        // The download count and both analytics events are recorded before the
                        // browser is launched.
                        MKTActiveRecordManager.addDownloadCount()
                        val gameName = game.name ?: ""
                        EventBuilder().apply {
                            put("点击来自_游戏介绍页_导览列", "游戏介绍页下载点击_".plus(gameName))
                            send("游戏介绍页_下载成功总点击")
                        }
                        EventBuilder().apply {
                            put("游戏介绍页_mkt下载总点击", "游戏介绍页_mkt參數_" + SystemSP.getMktParam())
                            send("游戏介绍页_mkt下载总点击")
                        }
                        // The download statistics ping is launched in GlobalScope, so it is not
                        // cancelled when this page leaves the composition while the browser opens.
                        GlobalScope.launch { countDownloadStatistics(game) }
                        BrowserLauncher.open(context, url)
                    } else {
                        isAndroidNotSupportedVisible.value = true
                    }
                }
            }
        }
        // The floating ball is composed only while the view model holds a floating ad. Its
        // internal targets open another game detail page.
        floatingAd.value?.let { adData ->
            FloatingBall(
                ad = adData,
                onInternal = { id -> appNavController.navigateToGameDetail(id) },
            )
        }
        // 返回顶部按钮
        ScrollToTopButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 12.dp, bottom = 74.dp)
                .navigationBarsPadding(),
            onClick = {
                scope.launch { listState.animateScrollToItem(0) }
            },
            visible = showScrollToTop,
        )
    }

    // This event call runs in an effect, so it is sent once each time the dialog is shown.
    if (isAndroidNotSupportedVisible.value) {
        // The Unit key ties the event to this dialog's time in composition. Closing the dialog and
        // reopening it starts a new effect.
        LaunchedEffect(Unit) {
            ToStringHelper.logEvent(
                "游戏介绍页_",
                "功能_沒有当前版本POP窗",
                EventBuilder(),
                "游戏介绍页_功能_沒有当前版本POP窗",
                "游戏介绍页_功能",
            )
        }
        // Setting the pending route to Home before navigateToMain lets the main screen pick the
        // Home tab once it is shown.
        AndroidNotSupportedDialog(
            onDismiss = { isAndroidNotSupportedVisible.value = false },
            onGoOtherGame = {
                ToStringHelper.logEvent(
                    "游戏介绍页_",
                    "沒有当前版本POP窗_下载其他游戏",
                    EventBuilder(),
                    "游戏介绍页_功能_沒有当前版本POP窗",
                    "游戏介绍页_功能",
                )
                NavEvents.mutablePendingRoute.value = BottomNavigationItem.Home.route
                appNavController.navigateToMain()
                isAndroidNotSupportedVisible.value = false
            },
        )
    }

    // The iOS dialog fades in and out instead of appearing instantly.
    AnimatedVisibility(visible = isIosNotSupportedVisible.value, enter = fadeIn(), exit = fadeOut()) {
        IosNotSupportedDialog(
            onDismiss = { isIosNotSupportedVisible.value = false }
        )
    }

    if (isReportDialogVisible.value)  {
        // The dialog needs an app id. With no detail loaded, the flag can be true while nothing is
        // shown.
        gameDetailState.value?.app?.id?.let { appId ->
            ReportDialog(
                appId = appId,
                onDismiss = { isReportDialogVisible.value = false  }, // 关闭弹窗
                onConfirm = { reportResponse ->
                    isReportDialogVisible.value = false // 关闭弹窗
                    if (reportResponse.status) {
                        // 如果回报成功
                        isReportSuccessToastVisible.value = true // 显示成功Toast
                    }
                }
            )
        }
    }

    //回报成功后显示toast
    AnimatedVisibility(visible = isReportSuccessToastVisible.value, enter = fadeIn(), exit = fadeOut()) {

        // The toast fades in when a report succeeds. Its onDismiss clears the flag after the 2000
        // ms duration, which runs the fade-out.
        CustomToast(
            title = "回报成功！\n请勿短时间内重复回报",
            duration = 2000L, // 显示2秒钟
            onDismiss = { isReportSuccessToastVisible.value = false } // 隐藏Toast的回调
        )
    }
}
