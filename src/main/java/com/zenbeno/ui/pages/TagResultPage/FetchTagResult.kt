/*
 * Loads a tag's results into TagResultVM. On success it maps the latest and hot games with the tag
 * name, drops the tag's own name from the labels and picks a random ball before setting FINISHED;
 * on failure it sets FAILED.
 */
package com.zenbeno.ui.pages.TagResultPage

import com.zenbeno.enumObject.LoadingState
import com.zenbeno.globalData.AdManager
import com.skydoves.sandwich.ApiResponse

suspend fun fetchTagResult(viewModel: TagResultVM, tagId: Int, name: String) {
    val response = viewModel.repository.getTagResult(tagId)
    when (response) {
        is ApiResponse.Success -> {
            val result = response.data
            result.latest = result.latest?.map { viewModel.mapGame(it, name) }
            result.hot = result.hot?.map { viewModel.mapGame(it, name) }
            // For example, labels [a, name, b] become [a, b], and at most 10 labels are kept.
            result.labels = result.labels?.filter { it != name }?.take(10)
            viewModel.latestData.value = response.data
            viewModel.selectedBall.value = (AdManager.adDataFlow.value?.ball?.randomOrNull())
            viewModel.loadingState.value = LoadingState.FINISHED
        }
        is ApiResponse.Failure -> {
            // Any failure, whether an error response or an exception, sets FAILED.
            viewModel.loadingState.value = LoadingState.FAILED
        }
    }
}
