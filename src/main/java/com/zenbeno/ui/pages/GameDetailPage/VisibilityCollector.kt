/*
 * A flow collector that copies each emitted Boolean into a shared visibility state.
 */
package com.zenbeno.ui.pages.GameDetailPage

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/** 将收集到的值写入可见性状态。 */
internal class VisibilityCollector(
    private val visibleState: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        visibleState.value = value
    }
}
