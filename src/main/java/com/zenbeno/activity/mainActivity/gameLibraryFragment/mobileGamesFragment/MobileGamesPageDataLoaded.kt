/*
 * Applies a successful page-data response to the view model by advancing the paging state,
 * publishing the banners, page data and both type lists, and then requesting the first page of
 * games.
 */
package com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment

import com.zenbeno.model.GameLibraryData

internal class MobileGamesPageDataLoaded(val model: MobileGamesViewModel) : (GameLibraryData) -> Unit {
  override fun invoke(it: GameLibraryData) {
    model.loading = false
    model.finished = false
    model.offset += model.pageSize
    model.totalCount = it.allapp.total
    val remaining = (model.totalCount - model.offset)
    if (remaining < 10) {
        model.pageSize = remaining
    }

    model.bannerList.setValue(it.donate)
    model.pageData.setValue(it)
    model.primaryTypes.setValue(model.toTypeList(it.types[1] as List<*>))
    model.secondaryTypes.setValue(model.toTypeList(it.types[2] as List<*>))
    // The loading flag was cleared above, so getGameData's loading guard does not skip this call.
    model.getGameData(0)
  }
}
