/*
 * Success callback for one category games page: appends the page to the view model's item list,
 * starting empty when unset, then updates offset, total and loading.
 */
package com.zenbeno.activity.categoryGamesActivity

import com.zenbeno.model.CategoryGamesData

class GetCategoryGamesSuccess(
    private val viewModel: CategoryGamesViewModel,
    private val offset: Int
) : (CategoryGamesData) -> Unit {

    private val pageSize = 10

    override fun invoke(result: CategoryGamesData) {
        // A copy is extended and reassigned, so observers receive a new list rather than the one
        // the adapter already holds.
        viewModel.items.value?.toMutableList().let {
            var items = it ?: mutableListOf()
            items.addAll(result.data)
            viewModel.items.value = items
        }
        // A request at offset 20 sets offset to 30, however many items came back.
        viewModel.offset = offset + pageSize
        viewModel.total = result.total
        viewModel.loading = false
    }
}
