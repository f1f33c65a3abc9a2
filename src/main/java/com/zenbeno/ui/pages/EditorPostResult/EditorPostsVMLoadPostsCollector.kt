/*
 * Stores each PagingData emission in the view model's postsFlow as it is, replacing the earlier
 * value; no per-item mapping is applied.
 */
package com.zenbeno.ui.pages.EditorPostResult

import androidx.paging.PagingData
import com.zenbeno.ui.composeModel.SquarePostsData
import postsvm.EditorPostsVM

class EditorPostsVMLoadPostsCollector(
    private val vm: EditorPostsVM
) : suspend (PagingData<SquarePostsData.Post>) -> Unit {
    override suspend fun invoke(value: PagingData<SquarePostsData.Post>) {
        vm.postsFlow.value = value
    }
}
