/*
 * Adds the home page's sections to a lazy list, each section as its own lazy item. Every section
 * gets the data already loaded, wrapped in state holders, plus the navigation controllers it
 * needs. The posts section gets one click handler per action, built from the controllers and the
 * image viewer's view model.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.model.Base.BaseDay
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.components.Home.PostsSection
import com.zenbeno.ui.composeModel.HomeData
import imageviewer.ImageViewerVM

/**
 * The home feed below the carousel, one lazy item per section: the ranking, the latest games, the
 * banner ad, the themes, the game-type tags, the hot theme and the square's posts.
 */
fun LazyListScope.homePageItems(
    appNavController: AppNavController,
    navController: NavHostController,
    context: Context,
    homeData: HomeData?,
    ad: BaseAdData?,
    ranking: List<List<BaseDay>>,
    tags: List<BaseTag>,
    homeVM: HomeVM,
    imageViewerVM: ImageViewerVM,
) {
    // These holders are created on each call and are not remembered, and nothing here writes to
    // them. They only carry the values passed in, so new data reaches the sections when this
    // function runs again with it.
    val homeState: State<HomeData?> = mutableStateOf(homeData)
    // The ranking rows arrive already paired by the caller, and each item wraps them in a holder
    // of its own.
    item { with(HomePageGamesItem(appNavController, mutableStateOf(ranking), homeVM)) { invoke() } }
    item { with(HomePageLatestGamesItem(appNavController, homeState, navController)) { invoke() } }
    item { with(HomePageAdItem(mutableStateOf(ad), context, appNavController)) { invoke() } }
    item { with(HomePageThemesItem(appNavController, homeState, navController)) { invoke() } }
    // "换一换" asks homeVM for its next page of tags. That page reaches this section only when the
    // caller passes the updated tags back in.
    item {
        HomeTagSection(mutableStateOf(tags), navController) { homeVM.nextTags() }
    }
    item {
        HotThemeItem(homeState, appNavController)
    }
    item {
        // PostsSection takes the raw homeData rather than the state holder. Each of its callbacks
        // is a separate handler object built from the app or nav controller, or from the image
        // viewer's view model.
        PostsSection(
            data = homeData,
            onMoreClick = GalleryMoreClick(navController),
            onEditorClick = EditorPostClick(appNavController),
            onPostCountClick = EditorResultClick(appNavController),
            onGameClick = GameNameClick(appNavController),
            onImageClick = GameIntroClick(appNavController),
            onTagClick = TagResultClick(appNavController),
            onViewImagesClick = FunctionMoreClick(imageViewerVM),
        )
    }
}

/** The home data that a state holds now. */
internal fun homeDataValue(state: State<HomeData?>): HomeData? = state.value
