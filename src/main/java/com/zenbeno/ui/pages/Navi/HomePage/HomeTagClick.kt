package com.zenbeno.ui.pages.Navi.HomePage

import androidx.navigation.NavHostController
import com.zenbeno.model.Base.BaseTag
import com.lorrivia.pandawebview.ui.components.Screen
import analytics.EventBuilder
import navevents.NavEvents

/**
 * Click handler for a home-page game-type tag. It logs the click, then asks for the game library
 * with this tag selected.
 */
class HomeTagClick(private val navController: NavHostController) : (BaseTag) -> Unit {

    override fun invoke(item: BaseTag) {
        val builder = EventBuilder()
        builder.put("首页_游戏类型总点击", "首页_游戏类型_${item.tagName}")
        builder.send("首页_游戏类型总点击")
        // MainPage switches to the game library and selects the tag there.
        NavEvents.mutablePendingTagEvent.value = NavEvents.PendingTagEvent(Screen.GameType.route, item.tagId, item)
    }
}
