/*
 * Handles a tap on a tag result: a named tag logs an event through ToStringHelper.logEvent and,
 * when it has a tag id, opens its result page via navigateToTagResult.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import util.ToStringHelper
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.model.Base.BaseTag
import analytics.EventBuilder

class TagResultClick(private val navController: AppNavController) : (BaseTag) -> Unit {

    override fun invoke(item: BaseTag) {
        val tagName = item.tagName
        if (tagName != null) {
            ToStringHelper.logEvent(
                "标签结果页开启_",
                tagName,
                EventBuilder(),
                "点击来自_广场文_首页圈圈广场",
                "标签结果页总开启数"
            )
            val tagId = item.tagId
            // A null id keeps the logged event but skips the navigation.
            if (tagId != null) {
                navController.navigateToTagResult(tagId, tagName)
            }
        }
    }
}
