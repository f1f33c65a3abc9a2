/*
 * A no-argument callback that launches a coroutine in the given scope and jumps the list to its
 * first item without animation.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToTopAction(
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            listState.scrollToItem(0, 0)
        }
    }
}
