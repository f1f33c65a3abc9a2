/*
 * Builds a theme content page in Compose: a cover with title and slogan, a list of game cards, a
 * banner ad, and overlay buttons. ThemePage collects state flows from ThemeVM, starts one fetch
 * for the theme id, and passes the page data to ThemeInfoSection and each article entry to
 * ThemeGame. Whenever data is still null, those composables draw grey skeleton bars in the same
 * layout slots instead of content. Game and ad clicks first send an EventBuilder event and then
 * navigate through AppNavController. The view model's loading state is set to LOADING before
 * fetchThemeData runs, and list scrolling stays locked until that state is FINISHED.
 */
package com.zenbeno.ui.pages.ThemePage

import analytics.EventBuilder
import browser.BrowserLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.R
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.tools.clickableWithIndication
import com.zenbeno.ui.components.FloatingBall
import com.zenbeno.ui.components.HtmlText
import com.zenbeno.ui.components.ScrollToTopButton
import com.zenbeno.ui.composeModel.TextTag
import com.zenbeno.ui.composeModel.ThemePageData
import com.zenbeno.ui.pages.Navi.HomePage.AdBanner
import kotlinx.coroutines.launch

/**
 * Draws one game card: a divider, a 2:1 banner image, a row with a round icon, the name, up to two
 * tags and a "details" pill, then the content text. With null data the same slots show placeholder
 * images and skeleton bars, and every click path does nothing. With data, taps on the card, the
 * banner or the icon all call onClick with that data.
 */
@OptIn(ExperimentalGlideComposeApi::class, ExperimentalLayoutApi::class)
@Composable
fun ThemeGame(
    modifier: Modifier = Modifier, data : ThemePageData.Data?, onClick: (ThemePageData.Data) -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp  // 获取设备的屏幕宽度（单位: dp）
    // One interaction source is shared by the column's click handler and both images' click
    // handlers. The column's own click is registered with no indication, so it draws no ripple of
    // its own.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null) {
                // A null card is a skeleton, so a tap on it is ignored instead of calling onClick.
                data?.let { onClick(it) }
            }
    ) {
        // 分隔线
        HorizontalDivider(thickness = 1.dp, color = Color(0x5C9C9C9C))

        Spacer(modifier = Modifier.height(21.dp)) // 适当的边距

        // 图片
        GlideImage(
            model = data?.image ?: placeholder(R.drawable.placeholder_game), // 用于占位的默认图片
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f)
                .clip(RoundedCornerShape(4.dp))
                .clickableWithIndication(data != null, ripple(color = Color.Unspecified), interactionSource) {
                    data?.let { onClick(it) }
                },
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.placeholder_game),
            failure = placeholder(R.drawable.placeholder_game)
        )
        Spacer(modifier = Modifier.height(12.dp)) // 适当的边距
        Row(
            modifier = Modifier.padding(start = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 游戏图标
            GlideImage(
                model = data?.app?.icon ?: placeholder(R.drawable.placeholder_icon),
                contentDescription = null,
                modifier = Modifier
                    .size((screenWidthDp * 0.16666667f).dp)
                    .clip(CircleShape)
                    .clickableWithIndication(data != null, ripple(color = Color.Unspecified), interactionSource) {
                        data?.let { onClick(it) }
                    },
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.placeholder_icon),
                failure = placeholder(R.drawable.placeholder_icon)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                // A loaded card shows the name and tags. A null card shows two skeleton bars: a
                // full-width one and a 100dp one, each 24dp tall, 52dp in all with the spacer.
                if (data != null) {
                    Text(
                        text = data.app?.name ?: "",
                        color = colorResource(R.color.text_primary),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    // 标签
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Every label is wrapped as a TextTag and only the first two are kept. If
                        // app or label is null, tags is null and the flow row stays empty.
                        val tags: List<BaseTag>? = data.app?.let { app ->
                            app.label?.map { TextTag(it) }?.take(2)
                        }
                        tags?.forEach { tag ->
                            Text(
                                text = "#${tag.tagName}",
                                color = colorResource(R.color.text_tag),
                                fontSize = 14.sp,
                            )
                        }
                    }
                } else {
                    // 骨架占位
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(colorResource(R.color.skeleton))
                    )
                    // This 4dp gap separates the two skeleton bars.
                    Spacer(modifier = Modifier.height(4.dp))
                    Box(
                        modifier = Modifier
                            .width(100.dp)
                            .height(24.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(colorResource(R.color.skeleton))
                    )
                }
            }
            // This 18dp gap keeps the "details" pill apart from the name column, which takes all
            // the remaining width through weight(1f).
            Spacer(modifier = Modifier.width(18.dp))
            Text(
                text = "游戏详情",
                modifier = Modifier
                    .alpha(if (data == null) 0f else 1f)
                    .border(1.dp, colorResource(R.color.theme_accent), RoundedCornerShape(999.dp))
                    .clip(RoundedCornerShape(999.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = colorResource(R.color.theme_accent),
                fontSize = 14.sp,
            )
        }
        Spacer(modifier = Modifier.height(12.dp)) // 适当的边距
        // The content text falls back to an empty string when its field is null. A skeleton card
        // shows two full-width bars instead.
        if (data != null) {
            Text(
                text = data.content ?: "",
                color = colorResource(R.color.text_primary),
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
        } else {
            // 骨架占位
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(R.color.skeleton))
            )
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(R.color.skeleton))
            )
        }
    }
}

/**
 * Full-screen page for one theme. It collects four view-model flows, fetches once per composition
 * entry, and stacks a scrollable list under a back button, an optional floating ball and a
 * scroll-to-top button.
 */
@Composable
fun ThemePage(
    appNavController: AppNavController,  viewModel: ThemeVM,themeId: Int
) {
    val context = LocalContext.current
    // 获取屏幕宽度
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp  // 获取设备的屏幕宽度（单位: dp）
    // themeData and bannerAd are kept as State objects and read through .value inside the list.
    // loadingState and floatingAd are read by delegation.
    val themeData = viewModel.themeData.collectAsState()
    val bannerAd = viewModel.bannerAd.collectAsState()
    val loadingState by viewModel.loadingState.collectAsState()
    val floatingAd by viewModel.floatingAd.collectAsState()

    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val showScrollToTopButton = remember {
        derivedStateOf {
            // The flag becomes true once the cover section, item 0, has scrolled fully out of
            // view. derivedStateOf recomposes readers only when this boolean flips, not on every
            // scroll offset.
            listState.firstVisibleItemIndex > 0
        }
    }

    // 底部导航栏高度
    val navigationBars = WindowInsets.navigationBars
    val density = LocalDensity.current
    // getBottom returns pixels, so the value is converted with the current density. For example,
    // 144px at density 3 becomes 48dp.
    val navigationBarHeight = with(density) { navigationBars.getBottom(density).toDp() }

    LaunchedEffect(Unit) {
        // The fetch is skipped when one is already running or has finished, so returning to this
        // page reuses the data held by the view model. themeId is not an effect key, so a new
        // themeId does not trigger a fetch while this composition stays alive.
        if (viewModel.loadingState.value == LoadingState.LOADING || viewModel.loadingState.value == LoadingState.FINISHED) {
            // 正在加载或已经加载过了，直接返回
            return@LaunchedEffect
        }
        // The state is set to LOADING before the fetch starts, so a second run of this effect
        // during the fetch returns at the check above.
        viewModel.loadingState.value = LoadingState.LOADING
        viewModel.fetchThemeData(themeId)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Scrolling is allowed only in the FINISHED state. Any other loading state keeps the list
        // fixed, with the skeletons in view.
        val isLoaded = loadingState == LoadingState.FINISHED
        LazyColumn(
            modifier = Modifier
                .background(colorResource(R.color.page_background)),
            state = listState,
            contentPadding = PaddingValues(bottom = 56.dp + navigationBarHeight),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            userScrollEnabled = isLoaded
        ) {
            item {
                // The cover section receives null until the data arrives, so it draws its own
                // skeleton.
                ThemeInfoSection(themeData.value)
            }
            // 主题游戏，无数据时用skeleton
            themeData.value?.article?.data?.let { listData ->
                listData.forEach { data ->
                    item {
                        // The analytics event is sent only when the game has a name, and
                        // navigation happens only when it has an id. The id is converted with
                        // toInt() for the game detail route.
                        ThemeGame(modifier = Modifier.padding(horizontal = 16.dp), data = data, onClick = { data ->
                            data.app?.name?.let { gameName ->
                                val event = EventBuilder()
                                event.put("点游戏_主题内容页_游戏点击", "主题内容页_游戏_$gameName")
                                event.send("游戏总点击")
                            }
                            data.id?.let { appNavController.navigateToGameDetail(it.toInt()) }
                        })
                    }
                }
            } ?: run {
                // When there is no article data list (null), four skeleton rows fill the space. An empty
                // list draws no rows and no skeleton. ThemeGame only calls onClick when its data
                // is non-null, so this handler never runs for these rows.
                repeat(4) {
                    item {
                        ThemeGame(modifier = Modifier.padding(horizontal = 16.dp), data = null, onClick = { data ->
                            data.app?.name?.let { gameName ->
                                val event = EventBuilder()
                                event.put("点游戏_主题内容页_游戏点击", "主题内容页_游戏_$gameName")
                                event.send("游戏总点击")
                            }
                            data.id?.let { appNavController.navigateToGameDetail(it.toInt()) }
                        })
                    }
                }
            }

            // 广告
            item {
                // The ad banner is always the last list item, after either the real cards or the
                // four skeletons.
                AdBanner(modifier = Modifier.padding(horizontal = 16.dp), bannerAd.value) { ad ->
                    val category = "主题夜内容页_" + ad.displayTitle
                    val param = ad.displayUrl
                    val adEvent = EventBuilder()
                    adEvent.put(
                        "横幅广告_" + category.replace("-", "_").replace(Regex("[^\\p{L}\\p{N} _]"), ""),
                        param
                    )
                    // The banner event is sent before the browser is launched, so it is logged
                    // even if the launch leads nowhere.
                    adEvent.send("横幅广告")
                    // The callback receives a game id and name from the launcher. It logs a game
                    // click and then opens that game's detail page.
                    BrowserLauncher.launch(context, ad) { gameId, gameName ->
                        val gameEvent = EventBuilder()
                        gameEvent.put("点游戏_广告_首页横幅", "广告点游戏_首页横幅_$gameName")
                        gameEvent.send("游戏总点击")
                        appNavController.navigateToGameDetail(gameId)
                    }
                }
            }

        }
        // 返回按钮
        IconButton(
            onClick = {
                appNavController.handleDeepLink()
            },
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 12.dp, top = 12.dp),
        ) {
            // The icon size is a fraction of the screen width: 360dp gives about 44dp.
            // Color.Unspecified applies no tint, so the drawable keeps its own colours.
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size((screenWidthDp * 0.12222222f).dp),
                tint = Color.Unspecified
            )
        }
        // 悬浮球
        floatingAd?.let { data ->
            FloatingBall(initialY = 130.dp + navigationBarHeight, ad = data) { gameId ->
                appNavController.navigateToGameDetail(gameId)
            }
        }

        // The 74dp bottom padding plus navigation-bar padding places this button above the list's
        // bottom content area. It is visible only while the cover item is scrolled off screen.
        ScrollToTopButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 12.dp, bottom = 74.dp)
                .navigationBarsPadding(),
            visible = showScrollToTopButton.value
        ) {
            scope.launch {
                // scrollToItem is a suspend function, so it runs in the composition's coroutine
                // scope. It jumps to the top without animating.
                listState.scrollToItem(0)
            }
        }

    }
}

/**
 * Cover block at the top of the list. It lays out a cover image, a gradient band holding the title
 * along the image's bottom edge, and an HTML slogan below the image, or skeleton bars in the
 * slogan's place when data is null.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ThemeInfoSection(data: ThemePageData?) {

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
    ) {
        // Three constraint references: the image anchors the title band and the slogan.
        val (imageRef, titleRef, sloganRef) = createRefs()

        // 主题封面图
        GlideImage(
            model = data?.article?.image ?: placeholder(R.drawable.placeholder_game),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth() // 占父布局的全部宽度
                .aspectRatio(1.7910448f),
            contentScale = ContentScale.Crop,
            loading = placeholder(R.drawable.placeholder_game),
            failure = placeholder(R.drawable.placeholder_game)
        )

        // 标题文字，叠在封面图底部
        Box(
            modifier = Modifier
                .constrainAs(titleRef) {
                    // The band is pinned to the image's bottom edge, so it overlaps the cover's
                    // lower part. At 360dp width its 5.5384617 ratio makes it about 65dp tall.
                    start.linkTo(imageRef.start)
                    end.linkTo(imageRef.end)
                    bottom.linkTo(imageRef.bottom)
                }
                .fillMaxWidth()
                .aspectRatio(5.5384617f)
                .background(Brush.verticalGradient(listOf(Color(0x00FFFFFF), Color(0xFFFFFDF6))))
        ) {
            Text(
                text = data?.article?.title ?: "",
                modifier = Modifier
                    .alpha(if (data != null) 1f else 0f)
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0x1D000000), Color(0xB4000000), Color(0x1D000000))
                        )
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // The slogan is linked to both the image bottom and the parent bottom, so the layout's
        // height ends after it, above the 24dp bottom padding. Long slogans are cut at four lines.
        if (data != null) {
            HtmlText(
                text = data.article?.slogen ?: "",
                modifier = Modifier
                    .constrainAs(sloganRef) {
                        top.linkTo(imageRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                maxLines = 4,
                fontSize = 14.sp,
                color = colorResource(R.color.text_primary)
            )
        } else {
            // 骨架占位
            Column(
                modifier = Modifier
                    .constrainAs(sloganRef) {
                        top.linkTo(imageRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                // The skeleton has two fixed 200dp bars, 24dp tall and 4dp apart, in the slogan's
                // slot.
                Box(
                    Modifier
                        .width(200.dp)
                        .height(24.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(R.color.skeleton))
                )
                Spacer(modifier = Modifier.height(4.dp))
                Box(
                    Modifier
                        .width(200.dp)
                        .height(24.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(R.color.skeleton))
                )
            }
        }
    }
}
