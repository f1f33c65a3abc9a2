/*
 * Logs an event, then navigates to Screen.Plaza.route and lets GalleryMoreNavigator set the
 * navigation options.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import androidx.navigation.NavHostController
import com.lorrivia.pandawebview.ui.components.Screen
import analytics.EventBuilder

class GalleryMoreClick(private val navController: NavHostController) : () -> Unit {

    override fun invoke() {
        val builder = EventBuilder()
        builder.put("首页_圈圈广场_看更多", "首页_圈圈广场_看更多")
        builder.send("首页_功能")
        // The navigator gets the same controller so that it can read that controller's graph id.
        navController.navigate(Screen.Plaza.route, GalleryMoreNavigator(navController))
    }
}
