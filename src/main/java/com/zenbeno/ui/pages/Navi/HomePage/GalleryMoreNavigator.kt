/*
 * Sets the options for the Plaza jump: single top, restored state, and the whole graph popped
 * inclusively, so Plaza becomes the new root.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class GalleryMoreNavigator(
    private val navController: NavHostController
) : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.restoreState = true
        builder.popUpTo(navController.graph.id, PopUpToInclusive)
    }
}
