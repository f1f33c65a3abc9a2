package com.zenbeno.ui.pages.Navi.HomePage

import a2.ToStringHelper
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import b.EventFns
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.ui.components.Home.ThemesSection
import com.zenbeno.ui.composeModel.HomeData
import com.lorrivia.pandawebview.ui.components.Screen
import analytics.EventBuilder
import y3.k_2

/**
 * Hot-themes row; both tracking and navigation are skipped independently when name or id is null.
 */
class HomePageThemesItem(
    private val navController: AppNavController,
    private val themesState: State<HomeData?>,
    private val navigator: k_2
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun LazyItemScope.invoke() {
        val homeData = themesState.value
        val themes = homeData?.themes

        // 热门专题
        ThemesSection(
            themes = themes,
            onViewMoreClick = {
                val builder = EventBuilder()
                ToStringHelper.putSanitized(
                    "[^\\p{L}\\p{N} _]",
                    "首页_主题夜_看更多".replace("-", "_"),
                    "",
                    builder,
                    "首页_主题夜_看更多"
                )
                builder.send("首页_功能")
                navigator.l(Screen.Themes.route) {
                    // Same flags as HomePageNavOptions; the literal is repeated here rather than
                    // reusing that class.
                    b = true
                    c = true
                    // Pops back to navigator.h().x before showing the themes list.
                    a(navigator.h().x) { b = true }
                }
            },
            onThemeClick = { theme ->
                theme.name?.let { themeName ->
                    val theme_name = arrayOf(themeName).getOrNull(0)
                    // 触发事件追踪
                    EventFns.trackOpen(
                        "点击来自_首页主题夜",
                        "主题内容页_专题_${theme_name ?: ""}",
                        "主题内容页总开启数"
                    )
                }
                theme.id?.let {
                    // 传递必要参数
                    navController.navigateToTheme(it.toInt())
                }
            }
        )
    }
}
