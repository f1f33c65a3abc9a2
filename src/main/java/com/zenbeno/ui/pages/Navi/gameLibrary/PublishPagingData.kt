/*
 * Replaces the view model's current paging data with the given snapshot for its observers.
 */
package com.zenbeno.ui.pages.Navi.gameLibrary

import androidx.paging.PagingData
import com.zenbeno.ui.composeModel.GameLibraryGameData.Game

internal fun GameLibraryVM.publishPagingData(pagingData: PagingData<Game>) {
    _pagingData.value = pagingData
}
