/*
 * Renders the posts section from the current HomeData. It wires handlers that open the editor,
 * editor posts, game detail, tag results and themes through the nav controller.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import a9.a_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.Home.postsSection
import com.zenbeno.ui.composeModel.HomeData
import y3.k_2

class PostsItemContent(
    private val navController: AppNavController,
    private val index: Int,
    private val homeDataState: State<HomeData>,
    private val navHost: k_2,
    private val onAction: a_2
) {
    @Composable
    fun LazyItemScope.Content() {
        // The five navigation actions are remembered with navController as key, so they are
        // rebuilt only when the controller changes. PostsEntryAction and PostsCallback are created
        // again on every recomposition.
        postsSection(
            homeData = homeDataState.value,
            entryAction = PostsEntryAction(navHost),
            onEditor = remember(navController) { OpenEditorAction(navController) },
            onEditorPosts = remember(navController) { OpenEditorPostsAction(navController) },
            onGameDetail = remember(navController) { OpenGameDetailAction(navController) },
            onTagResult = remember(navController) { OpenTagResultAction(navController) },
            onTheme = remember(navController) { OpenThemeAction(navController) },
            onAction = PostsCallback(onAction)
        )
    }
}
