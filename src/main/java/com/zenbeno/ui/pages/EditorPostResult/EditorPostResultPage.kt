/*
 * Shows a paged list of posts by one editor, with the editor's name in the top bar, grey
 * placeholders while the first page loads and a spinner while more pages append. It also draws a
 * scroll-to-top button, an optional floating ball and an image viewer dialog. On entry it picks
 * the floating ball from ad data and asks the view model to load posts for the editor id, and the
 * list then collects the view model's paging flow. Each post's callbacks may log an analytics
 * event and then navigate through the nav controller to editor, tag or game pages. The image
 * callback instead hands images to the image viewer model, whose visibility flag opens the dialog.
 */
package com.zenbeno.ui.pages.EditorPostResult

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import analytics.EventBuilder
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.globalData.AdManager
import com.zenbeno.ui.components.FloatingBall
import com.zenbeno.ui.components.SquarePost.Post
import com.zenbeno.ui.components.toolBar
import com.zenbeno.ui.composeDialog.ImageViewer.ImageViewerDialog
import postsvm.EditorPostsVM
import imageviewer.ImageViewerVM
import kotlinx.coroutines.launch
import util.ToStringHelper
import util.recordGameName

/**
 * Both view models come from the caller, so the ball state, images and dialog flag they hold
 * persist across recompositions of this page for as long as the caller keeps the same instances.
 */
@Composable
fun EditorPostsPage(
    appNavController: AppNavController,
    editorPostsVM: EditorPostsVM,
    imageViewerVM: ImageViewerVM,
    editorName:String,
    editorId: Int
) {
    // A LaunchedEffect keyed on Unit runs each time the page enters composition, not on
    // recomposition. The state check keeps a new ball from being picked on re-entry, but
    // loadPosts(editorId) is called on every entry.
    LaunchedEffect(Unit) {
        // pick a random floating ball once
        if (editorPostsVM.ballLoadingState.value != LoadingState.LOADING
            && editorPostsVM.ballLoadingState.value != LoadingState.FINISHED) {
            // The state is set to LOADING before the pick, so a later run of the effect skips this
            // block. In this file LOADING is the only value written, and it alone blocks repeats.
            editorPostsVM.ballLoadingState.value = LoadingState.LOADING
            // A null ad payload, a null ball list or an empty ball list leaves the ball null.
            val ball = AdManager.adDataFlow.value?.let { it.ball?.toMutableList()?.randomOrNull() }
            // Writing ballFlow updates bannerAd below through collectAsState, so a non-null ball
            // makes the FloatingBall appear and a null one keeps it hidden.
            editorPostsVM.ballFlow.value = ball
        }
        editorPostsVM.loadPosts(editorId)
    }
    // The load states of these paging items drive both the placeholder branch and the trailing
    // spinner in the list.
    val posts = editorPostsVM.posts.collectAsLazyPagingItems()
    val bannerAd by editorPostsVM.ballFlow.collectAsState()
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val statusBars = WindowInsets.statusBars
    val density = LocalDensity.current
    // The status bar inset is converted from pixels to dp with the current density. For example,
    // 72 px at density 3.0 gives 24 dp, so the ball below starts at 130 + 24 = 154 dp.
    val statusBarTop = with(density) { statusBars.getTop(density).toDp() }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .statusBarsPadding()){
        Scaffold(modifier = Modifier
            .background(Color.White)
            , topBar = { toolBar(editorName) { appNavController.upPress() } }) { contentPadding ->
            LazyColumn(state = listState, contentPadding = contentPadding) {
                // While a refresh is loading, three 200 dp grey boxes replace the whole list, so
                // posts loaded earlier are hidden until the refresh ends.
                if (posts.loadState.refresh is LoadState.Loading) {
                    items(3) {
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp)
                            .padding(12.dp)
                            .background(Color.LightGray))
                    }
                } else {
                    // posts[index] returns a nullable item, which Post receives as it is. Reading
                    // an item this way also lets paging fetch the next page as the user nears the
                    // end.
                    items(posts.itemCount) { index ->
                        Post(
                            post = posts[index],
                            onEditText = { post ->
                                post.editor?.name?.let { name ->
                                    ToStringHelper.logEvent("小编个人页开启_", name, EventBuilder(),
                                        "点击来自_" + "广场文_广场大神聊色吧", "小编个人页总开启数")
                                    // Navigation needs both the editor's name and id, but the
                                    // event is logged whenever the name alone is present.
                                    post.editor?.id?.let { id -> appNavController.navigateToEditor(id, name) }
                                }
                            },
                            onEditTitle = { post ->
                                post.editor?.name?.let { name ->
                                    post.editor?.id?.let { id -> appNavController.navigateToEditorPosts(id, name) }
                                }
                            },
                            onGameClick = { game ->
                                game.title?.let { name ->
                                    recordGameName(name)
                                    // The event is sent only when the game has a title, while
                                    // navigation depends only on a non-null id, which is converted
                                    // with toInt.
                                    EventBuilder().put("广场文_游戏点击_看游戏介绍",
                                        "广场文点游戏介绍_来自小编广场文结果页").send("广场文_游戏点击")
                                }
                                game.id?.let { appNavController.navigateToGameDetail(it.toInt()) }
                            },
                            onGameEdit = { game ->
                                game.title?.let { name ->
                                    recordGameName(name)
                                    EventBuilder().put("广场文_游戏点击_点游戏名称",
                                        "广场文点游戏名称_来自小编广场文结果页").send("广场文_游戏点击")
                                }
                                game.id?.let { appNavController.navigateToGameDetail(it.toInt()) }
                            },
                            onTagClick = { tag ->
                                tag.tagName?.let { name ->
                                    ToStringHelper.logEvent("标签结果页开启_", name, EventBuilder(),
                                        "点击来自_" + "广场文_小编广场文结果页", "标签结果页总开启数")
                                    // As with editors, a tag is logged when it has a name but is
                                    // opened only when its id is also present.
                                    tag.tagId?.let { id -> appNavController.navigateToTagResult(id, name) }
                                }
                            },
                            onViewImages = { post ->
                                post.post?.games?.filterNotNull()?.let { images ->
                                    EventBuilder().put("广场文_功能_看完整图集",
                                        "广场文功能_点击来自小编广场文结果页").send("广场文_功能")
                                    // The images are assigned before isVisible is set. This way
                                    // the dialog opened by the flag at the bottom of the page
                                    // reads the new images on its first composition.
                                    imageViewerVM.images = images
                                    // If games is non-null but holds only nulls, filterNotNull
                                    // gives an empty list and the viewer still opens.
                                    imageViewerVM.isVisible.value = true
                                }
                            }
                        )
                    }
                }
                // While the next page loads, one extra item with a centred spinner is added after
                // the posts.
                if (posts.loadState.append is LoadState.Loading) {
                    item {
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
        }
        //回到顶部
        AnimatedVisibility(
            visible = listState.firstVisibleItemIndex > 0,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 12.dp, bottom = 72.dp)
                .navigationBarsPadding(),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            // The button shows once the first visible index passes 0. Scrolling is a suspend call,
            // so it runs in the remembered scope, which is tied to this composition.
            IconButton(onClick = {
                coroutineScope.launch {
                    listState.animateScrollToItem(0)
                }
            }) {
                Icon(Icons.Default.KeyboardArrowUp, null)
            }
        }
        // The ball is drawn last in the Box, so it sits above the list and the button, and the int
        // from its click opens that game's detail page.
        bannerAd?.let { FloatingBall(initialY = 130.dp + statusBarTop, ad = it) { i->appNavController.navigateToGameDetail(i) } }

    }
    // The dialog sits outside the Box and is shown while the view model's flag is true. It stays
    // shown until the flag becomes false.
    if (imageViewerVM.isVisible.value){
        ImageViewerDialog(imageViewerVM = imageViewerVM)
    }
}
