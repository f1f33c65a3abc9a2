/*
 * Handles a tag tap. A tag without a name does nothing. Otherwise it sends an analytics event and,
 * only if the tag also has an id, opens the tag result page.
 */
package com.zenbeno.ui.pages.GameDetailPage

import analytics.EventBuilder
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.model.Base.BaseTag

/** 记录标签点击事件并跳转到标签结果页。 */
internal class TagClickAction(
    private val navController: AppNavController,
) : (BaseTag) -> Unit {
    override fun invoke(tag: BaseTag) {
        val tagName = tag.tagName
        if (tagName != null) {
            val event = EventBuilder()
            event.put("标签结果页开启_$tagName", "点击来自_" + "游戏介绍页" + "_功能")
            event.send("标签结果页总开启数")
            tag.tagId?.let { id ->
                navController.navigateToTagResult(id, tagName)
            }
        }
    }
}
