/*
 * Stores a newly emitted paging stream in the view model's observable state.
 */
package com.zenbeno.ui.pages.Navi.AdultPage

import androidx.paging.PagingData

import com.zenbeno.ui.composeModel.AdultAppsData

fun collectApps(viewModel: AdultVM, data: PagingData<AdultAppsData.App>) {
    viewModel.pagingData.value = data
}
