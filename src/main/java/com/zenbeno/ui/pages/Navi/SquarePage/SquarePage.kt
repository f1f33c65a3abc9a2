/*
 * Renders the square feed screen as one scrolling column fed by SquareVM: a theme list, an editor
 * strip, and then paged posts, with a scroll-to-top button and an image viewer stacked in the same
 * Box. A SquareObserver passes lifecycle events to the view model for as long as this composable
 * stays in the composition. The click handlers share one pattern: if the clicked item has a name,
 * they send an analytics event through EventBuilder, and if it has an id they navigate through
 * AppNavController. Whether overview is null decides both whether the user can scroll and whether
 * posts or a spinner are shown. The image action gives a list to ImageViewerVM and sets its
 * visibility flag, which brings up the dialog drawn at the end of the Box.
 */
package com.zenbeno.ui.pages.Navi.SquarePage

import com.zenbeno.R
import analytics.EventBuilder
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.components.EditorList
import com.zenbeno.ui.components.SquarePost.Post
import com.zenbeno.ui.components.ThemeList
import com.zenbeno.ui.composeDialog.ImageViewer.ImageViewerDialog
import imageviewer.ImageViewerVM
import kotlinx.coroutines.launch
import util.recordGameName

/**
 * Content comes from squareVM flows and the pager, so the page recomposes when they emit; the only
 * local state is the list position and a coroutine scope.
 */
@Composable
fun SquarePage(
    appNavController: AppNavController, squareVM: SquareVM, imageViewerVM: ImageViewerVM,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying on lifecycleOwner means that when the owner changes, onDispose removes the old
    // observer before a new one is added to the new lifecycle. This effect therefore has only one
    // SquareObserver attached at a time, and it is the same instance that onDispose removes.
    DisposableEffect(lifecycleOwner) {
        val observer = SquareObserver(squareVM)
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // Each collectAsState subscribes and recomposes on change. overview is only checked for null
    // here, and that check gates both scrolling and the post section.
    val overview by squareVM.overview.collectAsState()
    val selectedTheme by squareVM.selectedTheme.collectAsState()
    val themes by squareVM.themes.collectAsState()
    val editors by squareVM.editors.collectAsState()
    // collectAsLazyPagingItems exposes itemCount, indexed access and loadState; they are read
    // inside the LazyColumn, so newly loaded pages recompose the list.
    val posts = squareVM.pagingData.collectAsLazyPagingItems()
    val popularity by squareVM.popularity.collectAsState()

    // listState is shared by the LazyColumn and the scroll-to-top button. The button reads its
    // firstVisibleItemIndex and calls scrollToItem on it.
    val listState = rememberLazyListState()
    // The scope belongs to this composable, so a scroll launched from the button is cancelled if
    // the page leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.page_bg)),
            state = listState,
            // Scrolling stays disabled until the overview data has loaded
            userScrollEnabled = overview != null,
        ) {
            // The three lambdas are passed by position: a big-card click, a small-card click, and
            // a game click inside a big card. The first two differ only in the analytics key they
            // send.
            item {
                ThemeList(
                    selectedTheme,
                    themes,
                    popularity,
                    { title ->
                        val name = title.title
                        if (name != null) {
                            EventBuilder().put(
                                "点击来自_广场大卡片",
                                "主题内容页_专题_" + name
                            ).send("主题内容页总开启数")
                        }

                        // Navigation does not depend on the name, which only gates the event. A
                        // null id skips navigation with no feedback.
                        title.id?.let { appNavController.navigateToTheme(it.toInt()) }
                    },
                    { title ->
                        val name = title.title
                        if (name != null) {
                            EventBuilder().put(
                                "点击来自_广场小卡片",
                                "主题内容页_专题_" + name
                            ).send("主题内容页总开启数")
                        }

                        title.id?.let { appNavController.navigateToTheme(it.toInt()) }
                    },
                    { title, game ->
                        val gameName = game.name
                        // Two events are sent for one game click, each under its own key.
                        // Navigation to game detail depends only on game.id, not on the name
                        // check.
                        if (gameName != null) {
                            val themeName = title.title
                            EventBuilder().put(
                                "广场_主题夜大卡片游戏区_专题",
                                "大卡片游戏区_专题_" + themeName
                            ).send("其他")
                            EventBuilder().put(
                                "点游戏_广场_主题夜大卡片游戏区",
                                "广场_主题夜大卡片游戏区_" + gameName
                            ).send("游戏总点击")
                        }

                        game.id?.let { appNavController.navigateToGameDetail(it.toInt()) }
                    },
                )
            }

            // The editor strip and its 20dp spacer share one lazy item, so they scroll as a unit.
            item {
                EditorList(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    sectionTitle = "宝藏小编",
                    editors = editors,
                    onClickEditor = {
                        val name = it.name
                        if (name != null) {
                            // Unlike the theme handlers, navigation sits inside the name check
                            // because navigateToEditor takes the name as well as the id, so an
                            // editor with no name does nothing.
                            EventBuilder().put("点击来自_".plus("广场_宝藏小编"), "小编个人页开启_" + name).send("小编个人页总开启数")
                            it.id?.let { id ->
                                appNavController.navigateToEditor(
                                    id,
                                    name
                                )
                            }
                        }
                    },
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                )
            }

            // A separate 8dp spacer item follows the 20dp spacer above, leaving 28dp between the
            // editors and the first post.
            item {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                )
            }

            // While overview is null, the post section is replaced by a single spinner item, so no
            // post index is read from here until the overview arrives.
            if (overview != null) {
                // Indexing posts is what makes the paging library fetch further pages, and an
                // item not yet loaded comes back as null. Post receives whatever the pager
                // returns.
                items(posts.itemCount) {
                    val post = posts[it]
                    Post(
                        post,
                        onEditText = {
                            val editor = it.editor
                            if (editor != null) {
                                // Both the editor and its name must be non-null before the event
                                // and navigation. This opens the editor's page, while the title
                                // handler below opens the editor's posts with the same id and
                                // name.
                                val name = editor.name
                                if (name != null) {
                                    EventBuilder().put(
                                        "点击来自_".plus("广场文_广场大神聊色吧"),
                                        "小编个人页开启_" + name
                                    ).send("小编个人页总开启数")
                                    it.editor?.id?.let { id ->
                                        appNavController.navigateToEditor(id, name)
                                    }
                                }
                            }
                        },
                        onEditTitle = {
                            val editor = it.editor
                            if (editor != null) {
                                val name = editor.name
                                if (name != null) {
                                    EventBuilder().put(
                                        "点击来自_".plus("广场大神聊色吧"),
                                        "小编广场文结果页开启_" + name
                                    ).send("小编广场文结果页总开启数")
                                    it.editor?.id?.let { id ->
                                        appNavController.navigateToEditorPosts(id, name)
                                    }
                                }
                            }
                        },
                        onGameEdit = {
                            val name = it.title
                            if (name != null) {
                                // recordGameName runs before the event. Navigation to game detail
                                // then happens whether or not a title existed, keyed only on id.
                                recordGameName(name)
                                EventBuilder().put(
                                    "广场文_游戏点击_看游戏介绍",
                                    "广场文点游戏介绍_来自广场大神聊色吧"
                                ).send("广场文_游戏点击")
                            }
                            it.id?.let { id -> appNavController.navigateToGameDetail(id) }
                        },
                        onGameClick = {
                            val name = it.title
                            if (name != null) {
                                // Same flow as onGameEdit, and it also ends in
                                // navigateToGameDetail; only the analytics labels differ.
                                recordGameName(name)
                                EventBuilder().put(
                                    "广场文_游戏点击_点游戏名称",
                                    "广场文点游戏名称_来自广场大神聊色吧"
                                ).send("广场文_游戏点击")
                            }
                            it.id?.let { id -> appNavController.navigateToGameDetail(id) }
                        },
                        onTagClick = { tag: BaseTag ->
                            val name = tag.tagName
                            if (name != null) {
                                EventBuilder().put(
                                    "点击来自_".plus("广场文_广场大神聊色吧"),
                                    "标签结果页开启_" + name
                                ).send("标签结果页总开启数")
                                // Tag navigation needs both tagName and tagId, so a tag with an id
                                // but no name is ignored.
                                tag.tagId?.let { id -> appNavController.navigateToTagResult(id, name) }
                            }
                        },
                        onViewImages = {
                            val images = it.post?.games?.filterNotNull()
                            if (images != null) {
                                EventBuilder().put(
                                    "广场文_功能_看完整图集",
                                    "广场文功能_点击来自广场大神聊色吧"
                                ).send("广场文_功能")
                                // Null entries were dropped by filterNotNull, and an empty list
                                // still opens the viewer. The images are assigned before the flag
                                // so the list is in place when isVisible turns true and the dialog
                                // is composed.
                                imageViewerVM.images = images
                                imageViewerVM.isVisible.value = true
                            }
                        },
                    )
                }
            } else {
                item {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Centred placeholder shown in place of the posts while overview is null.
                        CircularProgressIndicator()
                    }
                }
            }

            // Loading indicator while the next page is appended
            if (posts.loadState.append is LoadState.Loading) {
                // The append spinner is an extra trailing item, so it appears below the last
                // loaded post and goes away once append is no longer Loading.
                item {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
        }

        // Show FAB after scrolling past the first item
        AnimatedVisibility(
            visible = listState.firstVisibleItemIndex > 0,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 12.dp, bottom = 18.dp),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut(),
        ) {
            // scrollToItem jumps to index 0 without animation. Because it is a suspend function,
            // it runs in the remembered scope. Once index 0 is the first visible item again, the
            // visibility condition hides the button.
            IconButton(
                onClick = {
                    coroutineScope.launch {
                        listState.scrollToItem(0)
                    }
                },
                content = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowUp,
                        contentDescription = null
                    )
                },
            )
        }

        // The dialog is drawn last in the Box, so it sits above the list and the button. It stays
        // shown until something sets isVisible back to false.
        if (imageViewerVM.isVisible.value) {
            ImageViewerDialog(
                imageViewerVM = imageViewerVM,
            )
        }
    }
}
