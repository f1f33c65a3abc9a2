/*
 * Wraps the callback so that each call first sends an analytics event and then runs it.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import analytics.EventBuilder

class HomeTagMore(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        val builder = EventBuilder()
        builder.put("首页_游戏类型_换一换", "首页_游戏类型_换一换")
        builder.send("首页_功能")
        callback()
    }
}
