/*
 * Renders the home hot-theme section with a click handler that survives recomposition.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.Home.HotThemeSection
import com.zenbeno.ui.composeModel.HomeData

@Composable
fun LazyItemScope.HotThemeItem(
    homeDataState: State<HomeData?>,
    navController: AppNavController
) {
    val hotTheme = homeDataValue(homeDataState)?.hotTheme
    // Keyed on both inputs, so HotThemeClick is rebuilt only when the state object or the
    // controller changes; it reads the state's value at click time.
    val onGameClick = remember(homeDataState, navController) {
        HotThemeClick(homeDataState, navController)
    }
    HotThemeSection(
        hotTheme,
        onGameClick
    )
}
