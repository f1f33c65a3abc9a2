/*
 * Ends a failed page-data request by clearing the model's loading flag, so getGameData can run
 * again, and logs the error.
 */
package com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment

import android.util.Log

internal class MobileGamesPageDataFailed(val model: MobileGamesViewModel) : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    model.loading = false
    Log.e(model.tag, "getMobileGames error: $it")
  }
}
