/*
 * Loads the adult overview and, on success, stores it and its ads. The view model is notified
 * after each value is set, and loading is marked finished last.
 */
package com.zenbeno.ui.pages.Navi.AdultPage

import com.zenbeno.enumObject.LoadingState
import com.skydoves.sandwich.ApiResponse

/**
 * State changes to finished on success and to failed on any failure.
 */
suspend fun fetchOverview(viewModel: AdultVM) {
    val response = viewModel.repository.getAdultOverview()
    if (response is ApiResponse.Success) {
        viewModel.overview.value = response.data
        // The overview is assigned first, so this callback sees the new value.
        viewModel.onOverviewLoaded()
        viewModel.ads.value = response.data.ads
        viewModel.onAdsLoaded()
        viewModel.loadingState.value = LoadingState.FINISHED
    }
    if(response is ApiResponse.Failure){
        viewModel.loadingState.value = LoadingState.FAILED
    }
}
