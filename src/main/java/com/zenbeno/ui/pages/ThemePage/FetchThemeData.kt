/*
 * Loads a theme by id into ThemeVM. It then picks one random ad from the response and one random
 * ball from AdManager's current data before setting FINISHED; on failure it sets FAILED.
 */
package com.zenbeno.ui.pages.ThemePage

import com.zenbeno.enumObject.LoadingState
import com.zenbeno.globalData.AdManager
import com.skydoves.sandwich.ApiResponse

suspend fun fetchThemeData(viewModel: ThemeVM, themeId: Int) {
        val response = viewModel.repository.getThemeData(themeId)
        when (response) {
            is ApiResponse.Success -> {
                viewModel.themeData.value = response.data
                // A null or empty ads list leaves adFlow null.
                viewModel.adFlow.value = response.data.ads?.randomOrNull()
                viewModel.ballFlow.value = AdManager.adDataFlow.value?.ball?.randomOrNull()

                viewModel.loadingState.value = LoadingState.FINISHED
            }
            is ApiResponse.Failure -> {
                // Error responses and exceptions alike mark the load as failed.
                viewModel.loadingState.value = LoadingState.FAILED
            }
        }
    }
