/*
 * A predicate for whether the first list item is on screen, gated by a flag. When the flag is
 * false, it reports false without reading layout info.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/** 状态为 true 时，判断列表第一项是否处于可见范围。 */
internal class IsFirstItemVisible(
    private val visibleState: MutableState<Boolean>,
    private val listState: LazyListState,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val firstTop = visibleState.value
        return if (firstTop) {
            val visible = listState.layoutInfo.visibleItemsInfo
            // Index 0 among the visible items means the first item is at least partly on screen.
            visible.any { it.index == 0 }
        } else {
            false
        }
    }
}
