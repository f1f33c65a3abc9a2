/*
 * Builds a new EditorPagingSource on each call, using the view model's repository, the given
 * rankId, and an EditorPageVMLoadGamesOnLoaded callback that updates the view model.
 */
package com.zenbeno.ui.pages.EditorPage

import androidx.paging.PagingSource
import com.zenbeno.ui.composeModel.EditorPageData
import editorvm.EditorPageVM

class EditorPageVMLoadGamesFactory(
    private val state: EditorPageVM, private val rankId: Int
) : () -> PagingSource<Int, EditorPageData.Data> {
    override fun invoke(): PagingSource<Int, EditorPageData.Data> {
        return EditorPagingSource(repository = state.repository,
            rankId = rankId,
            onLoaded = EditorPageVMLoadGamesOnLoaded(state)  // 使用命名函数
        )
    }
}
