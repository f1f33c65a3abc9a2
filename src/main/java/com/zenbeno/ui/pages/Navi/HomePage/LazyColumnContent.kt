/*
 * Builds the home screen as eight lazy-list items in a fixed order: header, games, banner, ad,
 * themes, tags, hot and posts. The constructor takes every State object and handler once. invoke
 * then adds the items to a LazyListScope, so it must run inside a lazy list's content block. Each
 * section reads its State objects itself, so it recomposes when the state changes without
 * rebuilding this class. HomeVM is passed to the games and tags sections as their listener.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import a9.a_2
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.ui.composeModel.HomeData
import e9.d_2
import y3.k_2

class LazyColumnContent (
    private val navController: AppNavController,
    private val scope: k_2,
    private val context: Context,
    private val index: Int,
    private val homeDataState: State<HomeData>,
    private val postsState: State<List<List<d_2>>>,
    private val listener : HomeVM,
    private val adState: State<BaseAdData?>,
    private val tagsState: State<List<BaseTag>>,
    private val onAction: a_2
){
    /**
     * Each section is exactly one item, so the order of these calls sets both the screen order and
     * each section's item index; index 0 is the header.
     */
    operator fun invoke(lazyList: LazyListScope){
        lazyList.item {
            HeaderSection(
                navController,
                scope,
                context,
                index,
                homeDataState,
            )
        }

        lazyList.item {
            GamesSection(
                navController,
                index,
                postsState,
                listener,
            )
        }

        lazyList.item {
            BannerSection(
                navController,
                index,
                homeDataState,
                scope,
            )
        }

        lazyList.item {
            AdSection(
                context,
                adState,
                navController,
            )
        }

        lazyList.item {
            ThemesSection(
                navController,
                index,
                homeDataState,
                scope,
            )
        }

        lazyList.item {
            TagsSection(
                tagsState,
                scope,
                listener,
            )
        }

        lazyList.item {
            HotSection(
                index,
                homeDataState,
               navController,
            )
        }

        // A new PostsItemContent is built on every composition of this item, and run is needed
        // because Content is an extension on LazyItemScope.
        lazyList.item {
            PostsItemContent(
                navController = navController,
                index = index,
                homeDataState = homeDataState,
                navHost = scope,
                onAction = onAction
            ).run { Content() }
        }
    }

}
