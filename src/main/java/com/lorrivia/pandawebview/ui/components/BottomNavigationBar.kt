/*
 * Shows a 70dp white bottom bar with one equally weighted item per entry, and highlights the item
 * whose route matches the current back stack destination. Clicking an ad item logs an analytics
 * event and opens it through BrowserLauncher. That launcher's callback logs a game click and opens
 * the game's detail page through appNavController. Clicking a regular tab picks a random ball,
 * logs a tab click and navigates with navController, keeping a single copy of each tab.
 */
package com.lorrivia.pandawebview.ui.components

import browser.BrowserLauncher
import analytics.EventBuilder
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.globalData.AdManager

@Composable
fun BottomNavigationBar(
    navController: NavController,
    appNavController: AppNavController,
    navigationItems: List<BottomNavItem>
) {
    val context = LocalContext.current
    NavigationBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp),
        containerColor = Color.White,

        ) {
        // Reading the back stack entry as state recomposes the bar after each navigation, so the
        // highlight follows the current route.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        val currentRoute = navBackStackEntry?.destination?.route
        Row {
            navigationItems.forEach { item ->

                val isSelected = currentRoute == item.route
                // Weight 1f inside the Row gives every item an equal share of the width.
                NavigationBarItem(
                    modifier = Modifier.weight(1f),
                    item = item,
                    selected = isSelected,
                    onClick = {
                        if(item.isAd){
                            // A missing ad name or value becomes an empty string so the event can
                            // still be built; hyphens in the name become underscores before
                            // clearIllegalValues.
                            val name=item.adName?:""
                            val param=item.adValue?:""
                            //event
                            EventBuilder()
                                .put("tab广告_${name.replace("-","_").clearIllegalValues()}",param)
                                .send("tab广告")

                            // The callback receives the chosen game's id and name: the name goes
                            // into the click event value and the id selects the detail page.
                            BrowserLauncher.launch(context, TabAdItem(item)) { gameId,gameName->
                                EventBuilder().put("点游戏_广告_tab广告".replace("-","_").clearIllegalValues(),"广告点游戏_tab广告_${gameName}").send("游戏总点击")

                                appNavController.navigateToGameDetail(gameId)
                            }
                        }else{

                            AdManager.pickRandomBall()
                            // The tab's title string resource becomes part of the click event
                            // value.
                            val text=context.getString(item.titleRes?:0)
                            //event
                            EventBuilder()
                                .put("tab_总点击","tab_总点击_$text")
                                .send("tab")



                            // Together these pop everything above the start destination while
                            // saving its state, so the back stack stays one tab deep and each tab
                            // comes back as it was left.
                            navController.navigate(item.route) {
                                // 避免重复点击导致返回栈中有多个相同页面
                                launchSingleTop = true
                                // 恢复页面状态
                                restoreState = true
                                // 优化返回栈行为
                                popUpTo(navController.graph.startDestinationId) {
                                    saveState = true
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}
