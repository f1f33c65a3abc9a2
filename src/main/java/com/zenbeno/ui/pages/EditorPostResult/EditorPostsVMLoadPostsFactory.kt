/*
 * Creates a new EditorPostsPagingSource on each call, bound to the given editorId and the view
 * model's current repository. Paging needs a new source whenever it invalidates the old one.
 */
package com.zenbeno.ui.pages.EditorPostResult

import androidx.paging.PagingSource
import com.zenbeno.ui.composeModel.SquarePostsData
import postsvm.EditorPostsVM

class EditorPostsVMLoadPostsFactory(
    private val editorId: Int, private val vm: EditorPostsVM
) : () -> PagingSource<Int, SquarePostsData.Post> {
    override fun invoke(): PagingSource<Int, SquarePostsData.Post> {
        val repository = vm.repository
        return EditorPostsPagingSource(
            editorId = editorId,
            repository = repository
        )
    }
}
