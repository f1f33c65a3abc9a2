/*
 * Renders the home tag list in a lazy item, with HomeTagMore and HomeTagClick wired as its
 * handlers.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.components.Home.TagList

@Composable
fun LazyItemScope.HomeTagSection(
    tagsState: State<List<BaseTag>>,
    navController: NavHostController,
    callback: () -> Unit
) {
    // Reading tagsState.value here makes this composable recompose when the tags change.
    TagList(
        tagsState.value,
        HomeTagMore(callback),
        HomeTagClick(navController)
    )
}
