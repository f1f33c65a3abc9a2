/*
 * On an install-error tap, sends one analytics event and then raises the error flag. The tapped
 * game is ignored.
 */
package com.zenbeno.ui.pages.GameDetailPage

import analytics.EventBuilder
import androidx.compose.runtime.MutableState
import com.zenbeno.ui.composeModel.GameDetailData.App as GameItem

/** 记录装置错误事件并显示错误。 */
internal class InstallErrorAction(
    private val showError: MutableState<Boolean>,
) : (GameItem) -> Unit {
    override fun invoke(game: GameItem) {
        val event = EventBuilder()
        // The key and the value are the same string.
        event.put(
            "游戏介绍页_功能_装置错误吐司",
            "游戏介绍页_功能_装置错误吐司"
        )
        event.send("游戏介绍页_功能")
        showError.value = true
    }
}
