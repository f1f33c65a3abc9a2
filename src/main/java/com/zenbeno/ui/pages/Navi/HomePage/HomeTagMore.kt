package com.zenbeno.ui.pages.Navi.HomePage

import analytics.EventBuilder
import tracking.EventTracker

/**
 * Handler for the tag list's "换一换" action. It logs the event first and then runs the caller's
 * callback.
 */
class HomeTagMore(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        val builder = EventBuilder()
        EventTracker.putParam(
            "[^\\p{L}\\p{N} _]",
            "首页_游戏类型_换一换".replace("-", "_", false),
            "",
            builder,
            "首页_游戏类型_换一换"
        )
        // This sends under the shared "首页_功能" event, not a tag-specific one.
        builder.send("首页_功能")
        callback()
    }
}
