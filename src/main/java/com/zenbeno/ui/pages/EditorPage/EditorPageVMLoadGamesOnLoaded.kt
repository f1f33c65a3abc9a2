package com.zenbeno.ui.pages.EditorPage

import com.zenbeno.globalData.AdManager
import com.zenbeno.ui.composeModel.EditorPageData
import editorvm.EditorPageVM

class EditorPageVMLoadGamesOnLoaded(
    private val state: EditorPageVM
)  : (EditorPageData) -> Unit {
    override fun invoke(data: EditorPageData) {
        // When adDataFlow or its ball list is null or empty, ballFlow is set to null rather than
        // left unchanged.
        AdManager.adDataFlow.value?.ball?.randomOrNull().let { ballFlow -> state.ballFlow.value = ballFlow }
        state.posterFlow.value = data.poster
    }
}
