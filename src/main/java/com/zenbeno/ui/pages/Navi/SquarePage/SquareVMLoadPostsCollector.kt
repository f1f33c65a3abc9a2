/*
 * Receives each PagingData from the pager's flow and stores it in the view model's pagingData for
 * the UI.
 */
package com.zenbeno.ui.pages.Navi.SquarePage

import androidx.paging.PagingData
import com.zenbeno.ui.composeModel.SquarePostsData

class SquareVMLoadPostsCollector(
    private val vm: SquareVM
): suspend (PagingData<SquarePostsData.Post>) -> Unit  {
    override suspend fun invoke(it: PagingData<SquarePostsData.Post>) {
        vm.pagingData.value = it
    }
}
