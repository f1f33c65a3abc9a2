/*
 * Gives the pager a new SquarePagingSource over the view model's repository on each request.
 */
package com.zenbeno.ui.pages.Navi.SquarePage

class SquareVMLoadPostsFactory(
    private val vm: SquareVM
): () -> SquarePagingSource {
    override fun invoke() = SquarePagingSource(vm.repository)
}
