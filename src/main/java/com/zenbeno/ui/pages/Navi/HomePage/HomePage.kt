/*
 * Renders the home screen: AdBanner shows one clickable ad image, and HomePage combines a one-time
 * data fetch, an ad popup, a scrolling feed, a back-to-top button and a QR code dialog. HomePage
 * reads homeVM's flows as Compose state, so each emission recomposes the feed. A one-shot effect
 * uses AdManager's flags and counter to raise loadingFlow, and the popup block moves that flag
 * over to readyFlow. Dismissing the popup clears readyFlow. The toolbar opens the QR dialog, which
 * appears only once homeData is non-null.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import util.ToStringHelper
import analytics.EventBuilder
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.R
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.globalData.AdManager
import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.ui.components.Home.AdCarouselAndEntranceSection
import com.zenbeno.ui.components.Home.HomeToolBar
import com.zenbeno.ui.composeDialog.AdDialog.AdDialog
import com.zenbeno.ui.composeDialog.QrCodeDialog.QrCodeDialog
import imageviewer.ImageViewerVM
import kotlinx.coroutines.launch

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AdBanner(modifier: Modifier = Modifier, ad: BaseAdData?, onAdClick: (BaseAdData) -> Unit) {
    // Returning early emits nothing, so a null ad takes up no space in the layout.
    if (ad == null) return
    // Height follows width at a ratio of 3.2, so a 320dp-wide banner is 100dp tall. Crop fills
    // that box, and the same placeholder covers both the loading and the failed state.
    GlideImage(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(3.2f)
            .clip(RoundedCornerShape(4))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Transparent)
            ) { onAdClick(ad) },
        model = ad.displayImg,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        loading = placeholder(R.drawable.img_placeholder),
        failure = placeholder(R.drawable.img_placeholder),
    )
}

@Composable
fun HomePage(appNavController: AppNavController, navController: NavHostController, homeVM: HomeVM,imageViewerVM:ImageViewerVM) {
    // LaunchedEffect(Unit) runs each time HomePage enters composition. Setting LOADING before
    // calling fetchHomeData means a re-entry during a fetch, or after a finished one, starts no
    // second fetch. Any other state triggers a fetch.
    LaunchedEffect(Unit) {
        if (homeVM.loadingState.value != LoadingState.LOADING && homeVM.loadingState.value != LoadingState.FINISHED) {
            homeVM.loadingState.value = LoadingState.LOADING
            homeVM.fetchHomeData()
        }
    }
    val context = LocalContext.current
    // collectAsState makes each flow's current value Compose state, so a new emission recomposes
    // the parts that read it.
    val homeData by homeVM.homeData.collectAsState()
    val tags by homeVM.tags.collectAsState()
    val ads by homeVM.ads.collectAsState()
    val posts by homeVM.posts.collectAsState()
    // rememberSaveable keeps the dialog flag across configuration changes, so an open QR dialog
    // stays open.
    var isQrCodeDialogVisible by rememberSaveable { mutableStateOf(false) }
    val lazyColumnState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // The popup below stays composed while either flag is true.
    val showGameAd by AdManager.loadingFlow.collectAsState()
    val hideGameAd by AdManager.readyFlow.collectAsState()
    // The block runs only while AdManager.isInitialized is false and showCount is below 3. Because
    // it sets isInitialized, later entries skip it unless other code resets the flag, and each
    // pass that does run adds one to showCount.
    LaunchedEffect(Unit) {
        if (!AdManager.isInitialized) {
            if(AdManager.showCount < 3){
                AdManager.isInitialized = true
                AdManager.showCount += 1
                AdManager.loadingFlow.value = true
            }
        }
    }
    if(showGameAd || hideGameAd){
        //展示广告弹窗
        AdDialog(onDismiss = {
            AdManager.readyFlow.value = false
        }) {
            //广告跳转
            appNavController.navigateToGameDetail(it)
        }
        // Keyed on showGameAd, so it reruns when that flag changes. When loadingFlow is true, the
        // effect clears it and sets readyFlow, which keeps the popup's condition true. The
        // dialog's onDismiss then clears readyFlow, and with both flags false the popup leaves
        // composition.
        LaunchedEffect(showGameAd) {
            if (showGameAd) {
                AdManager.loadingFlow.value = false
                AdManager.readyFlow.value = true
            }
        }
    }
    // 页面内容
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.surface_color))) {
        // The Scaffold sits inside a Box so that the back-to-top button can overlay the list at
        // the bottom-end corner.
        Scaffold(
            topBar = {
                HomeToolBar {
                    // The analytics event is sent before the flag is set, so every tap is logged
                    // even when homeData is null and no dialog appears.
                    EventBuilder().put("header功能", "QRcode入口").send("header功能")
                    isQrCodeDialogVisible = true
                }
            },
            containerColor = colorResource(id = R.color.surface_color)
        ) { contentPaddings ->
            LazyColumn(
                state = lazyColumnState,
                contentPadding = contentPaddings,
                verticalArrangement = Arrangement.spacedBy(34.dp),
                userScrollEnabled = homeData != null
            ) {
                // The carousel is list index 0. homePageItems appends the remaining items, and
                // scrolling stays disabled until homeData is non-null.
                item {
                    AdCarouselAndEntranceSection(homeData, appNavController, navController, context)
                }
                homePageItems(appNavController,navController,context, homeData, ads, posts, tags, homeVM, imageViewerVM)
            }
        }
        // firstVisibleItemIndex > 0 means the carousel item has scrolled fully out of view. While
        // any part of index 0 is visible, the button hides.
        androidx.compose.animation.AnimatedVisibility(

                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 18.dp, end = 12.dp),
                visible = lazyColumnState.firstVisibleItemIndex > 0,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),

        ) {
            // 回到顶部
            IconButton(
                onClick = {
                    scope.launch {
                        // animateScrollToItem suspends, so it runs in the scope remembered by this
                        // composition rather than in the click handler.
                        lazyColumnState.animateScrollToItem(0)
                    }
                }
            ){
                Column(
                    modifier = Modifier
                        .shadow(elevation = 12.dp, shape = RoundedCornerShape(8.dp))
                        .background(
                            colorResource(id = R.color.on_dark_color),
                            shape = RoundedCornerShape(8.dp)
                        )

                ) {
                    Box(modifier = Modifier.padding(horizontal = 8.dp).padding(top = 8.dp)) {
                        Text(
                            modifier = Modifier
                                .padding(top = 2.dp),
                            text = "回到顶部",
                            color = colorResource(id = R.color.primary_color),
                            fontSize = 12.sp
                        )
                    }
                    // rotate(180f) comes before padding in the chain, so it also turns the padded
                    // area. The 8dp bottom padding therefore shows above the upside-down arrow,
                    // and the 6dp top padding shows below it.
                    Icon(
                        modifier = Modifier
                            .rotate(180f)
                            .padding(bottom = 8.dp, top = 6.dp)
                            .size(22.dp),
                        painter = painterResource(R.drawable.baseline_straight_24),
                        contentDescription = null,
                        tint = colorResource(id = R.color.primary_color)
                    )
                }
            }
        }
    }
    // 显示二维码弹窗
    if (isQrCodeDialogVisible && homeData != null) {
        // This call runs during composition, so it fires on each recomposition of HomePage while
        // the condition holds, not only once per opening.
        ToStringHelper.logEvent("QRcode_", "POP窗总曝光数", EventBuilder(), "header功能_QRcode", "全站_功能点击")
        // The close callback clears the flag, which removes the dialog on the next recomposition.
        QrCodeDialog(context, homeData?.qrCodePermalink ?: "") { isQrCodeDialogVisible = false }
    }
}
