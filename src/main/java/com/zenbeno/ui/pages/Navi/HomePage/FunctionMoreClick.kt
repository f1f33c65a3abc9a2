/*
 * Shows a post's full image set: its games list, with nulls dropped, goes to ImageViewerVM, which
 * is then made visible.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import analytics.EventBuilder
import imageviewer.ImageViewerVM
import com.zenbeno.model.Base.BasePost

class FunctionMoreClick(private val state: ImageViewerVM) : (BasePost) -> Unit {

    override fun invoke(post: BasePost) {
        val content = post.post
        val list = content?.games?.filterNotNull()
        // A null content or games list does nothing; an empty list still opens the viewer.
        if (list != null) {
            EventBuilder().put("广场文_功能_看完整图集", "广场文功能_点击来自首页圈圈广场").send("广场文_功能")
            state.images = list
            state.isVisible.value = true
        }
    }
}
