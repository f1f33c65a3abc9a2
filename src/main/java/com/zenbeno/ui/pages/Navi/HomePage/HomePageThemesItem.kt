/*
 * Renders the home-page themes section as a lazy-list item. Themes come from the shared HomeData
 * state, with null entries dropped before display. The more action logs an event and navigates by
 * route to the themes list. A theme tap logs an event when the theme has a title and opens the
 * theme page when it has an id; these two steps run independently, so either can happen without
 * the other.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.Home.ThemesSection
import com.zenbeno.ui.composeModel.HomeData
import com.lorrivia.pandawebview.ui.components.Screen
import analytics.EventBuilder
import androidx.navigation.NavHostController

class HomePageThemesItem(
    private val navController: AppNavController,
    private val themesState: State<HomeData?>,
    private val navigator: NavHostController
) {

    @Composable
    fun LazyItemScope.invoke() {
        val homeData = themesState.value
        // filterNotNull below removes null entries, but a null themes list stays null, so
        // ThemesSection receives null rather than an empty list.
        val themes = homeData?.themes

        // 热门专题
        ThemesSection(
            items = themes?.filterNotNull(),
            onMoreClick = {
                val builder = EventBuilder()
                builder.put("首页_主题夜_看更多", "首页_主题夜_看更多")
                builder.send("首页_功能")
                navigator.navigate(Screen.Themes.route) {
                    // These are the same settings HomePageNavOptions applies, written inline:
                    // single-top launch and restoring any state saved for the themes route.
                    launchSingleTop = true
                    restoreState = true
                    // Pops back to the start destination before showing the themes list.
                    popUpTo(navigator.graph.startDestinationId) { saveState = true }
                }
            },
            onClick = { theme ->
                theme.title?.let { themeName ->
                    val theme_name = arrayOf(themeName).getOrNull(0)
                    // 触发事件追踪
                    EventBuilder().put("点击来自_首页主题夜", "主题内容页_专题_${theme_name ?: ""}").send("主题内容页总开启数")
                }
                theme.id?.let {
                    // 传递必要参数
                    navController.navigateToTheme(it.toInt())
                }
            }
        )
    }
}
