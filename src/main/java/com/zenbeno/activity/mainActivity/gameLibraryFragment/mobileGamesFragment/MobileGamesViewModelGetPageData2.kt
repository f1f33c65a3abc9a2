package com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment

import android.util.Log

internal class MobileGamesViewModelGetPageData2(val model: MobileGamesViewModel) : Function1<Any?, Any?> {
  override fun invoke(
    p1: Any?,
  ): Any? {


    // Called with the request error; only loading is reset, so finished and offset stay as they
    // were.
    val it = p1 as Throwable
    model.loading = false
    Log.e(model.tag, "getMobileGames error: $it")
    return Unit
  }
}
