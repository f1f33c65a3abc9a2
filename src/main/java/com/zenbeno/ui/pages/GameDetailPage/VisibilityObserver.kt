/*
 * Keeps a visibility state in step with whether the first list item is visible. It turns the gated
 * predicate into a snapshot flow and writes each change into the state.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/** 监听列表第一项的可见性，并同步到 [visibleState]。 */
internal class VisibilityObserver(
    private val topVisible: MutableState<Boolean>,
    private val listState: LazyListState,
    private val visibleState: MutableState<Boolean>,
) {
    suspend fun observe(scope: CoroutineScope) {
        snapshotFlow(IsFirstItemVisible(topVisible, listState))
            .distinctUntilChanged()
            .collect(VisibilityCollector(visibleState))
    }
}
