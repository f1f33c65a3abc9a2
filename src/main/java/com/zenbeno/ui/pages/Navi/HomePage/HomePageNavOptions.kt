/*
 * Packages the home page's navigation options as a reusable function object: single-top launch,
 * restored state, and popping to the start destination with its state saved.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class HomePageNavOptions(
    private val navigator: NavHostController
) : (NavOptionsBuilder) -> Unit { // 明确实现字面量类型
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = true
        builder.popUpTo(navigator.graph.startDestinationId) {
            saveState = true
        }
    }
}
