/*
 * Fetches the library overview and, on success, cleans and publishes its filters and ads, triggers
 * the game and detail loads, and marks loading finished; on failure it only sets the failed state.
 */
package com.zenbeno.ui.pages.Navi.gameLibrary

import com.zenbeno.enumObject.LoadingState
import com.skydoves.sandwich.ApiResponse
import utils.DisplayUtils

internal suspend fun GameLibraryVM.fetchOverviewBody() {
    when (val response = repository.getGameLibraryOverview()) {
        is ApiResponse.Success -> {
            val overviewData = response.data
            overviewData.filters?.let { filter ->
                filter.setCategories(filter.categories?.let { DisplayUtils.filterList(it) { tag -> tag.id == 0 } })
                filter.setGameTags(filter.gameTags?.let { DisplayUtils.filterList(it) { tag -> tag.id == 0 } })
            }
            _filters.value = overviewData.filters
            _ads.value = overviewData.ads

            // Both loads start only after filters and ads are published, and FINISHED is set only
            // after both calls return.
            loadGames()
            loadOverviewDetails()

            _loadingState.value = LoadingState.FINISHED
        }

        is ApiResponse.Failure -> {
            _loadingState.value = LoadingState.FAILED
        }

    }
}
