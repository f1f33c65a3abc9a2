/*
 * Fetches one game's detail through the view model's repository. On success it stores the detail,
 * a random ball from the ad manager's current data and a random ad from the response.
 */
package com.zenbeno.ui.pages.GameDetailPage

import com.zenbeno.enumObject.LoadingState
import com.zenbeno.globalData.AdManager
import com.skydoves.sandwich.ApiResponse

/**
 * Loading state changes to finished on success and to failed on any failure.
 */
suspend fun loadGameDetail(viewModel: GameDetailVM, gameId: Int){
    val response = viewModel.repository.getGameDetail(gameId)
    if (response is ApiResponse.Success) {
        viewModel.gameDetail.value = response.data
        // This is null when the ad data is unset, has no ball list, or the list is empty.
        viewModel.ball.value = AdManager.adDataFlow.value?.ball?.randomOrNull()
        val ads = response.data.ads
        // A null or empty ad list leaves the view model's ad as null.
        val ad = ads?.randomOrNull()
        viewModel.ad.value = ad
        // Set last, so anything watching the state sees the data already in place.
        viewModel.loadingState.value = LoadingState.FINISHED
    }
    if(response is ApiResponse.Failure){
        viewModel.loadingState.value = LoadingState.FAILED
    }
}
