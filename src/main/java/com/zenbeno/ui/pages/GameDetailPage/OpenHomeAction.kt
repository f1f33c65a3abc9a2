/*
 * A no-argument callback that hands navigation to the controller's deep link handling.
 */
package com.zenbeno.ui.pages.GameDetailPage

import com.example.jetsnack.ui.navigation.AppNavController

/** 交由导航控制器处理的导航操作。 */
internal class OpenHomeAction(
    private val navController: AppNavController,
) : () -> Unit {
    override fun invoke() {
        navController.handleDeepLink()
    }
}
