/*
 * Renders a full-width row of two equally weighted entrance tiles. Tapping a tile first sends an
 * analytics event through a fresh EventBuilder, then navigates the supplied NavHostController to
 * that tile's screen route. Both tiles use the same navigation options.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zenbeno.R
import com.zenbeno.ui.components.Home.EntranceItem
import com.lorrivia.pandawebview.ui.components.Screen
import analytics.EventBuilder

@Composable
fun EntranceSection(navController: NavHostController) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 26.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        EntranceItem(
            modifier = Modifier.weight(1f),
            painter = painterResource(id = R.drawable.ic_entrance_welfare),
            onClick = {
                // 埋点
                EventBuilder().apply {
                    // Each tile puts its own key with an empty value, but both send under the same
                    // event name, so only the key tells the two taps apart.
                    put(
                        "首页_快速入口_免费福利手游",
                        ""
                    )
                    send("首页_快速入口")
                }
                navController.navigate(Screen.FreeGames.route) {
                    // launchSingleTop stops a second copy when the destination is already on top,
                    // and popping to the graph's start destination with saveState, paired with
                    // restoreState, keeps the back stack short and brings back the destination's
                    // saved state on return.
                    launchSingleTop = true
                    restoreState = true
                    popUpTo(navController.graph.startDestinationId) {
                        saveState = true
                    }
                }
            }
        )
        EntranceItem(
            modifier = Modifier.weight(1f),
            painter = painterResource(id = R.drawable.ic_entrance_wang),
            onClick = { // 埋点
                EventBuilder().apply {
                    put(
                        "首页_快速入口_涩涩资源区",
                        ""
                    )
                    send("首页_快速入口")
                }
                navController.navigate(Screen.ResourceZone.route) {
                    // These are the same options as the first tile, so going back and forth
                    // between the two destinations does not grow the back stack.
                    launchSingleTop = true
                    restoreState = true
                    popUpTo(navController.graph.startDestinationId) {
                        saveState = true
                    }
                }
            }
        )
    }
}
