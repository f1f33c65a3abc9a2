/*
 * Receives each PagingData emission, runs every item through EditorPageVMLoadGamesMapper, and
 * stores the result in the view model's pagingFlow, replacing its earlier value.
 */
package com.zenbeno.ui.pages.EditorPage

import androidx.paging.PagingData
import androidx.paging.map
import com.zenbeno.ui.composeModel.EditorPageData
import editorvm.EditorPageVM

class EditorPageVMLoadGamesCollector(
    private val state: EditorPageVM
) : suspend (PagingData<EditorPageData.Data>) -> Unit {
    override suspend fun invoke(value: PagingData<EditorPageData.Data>) {
        state.pagingFlow.value = value.map (EditorPageVMLoadGamesMapper())
    }
}
