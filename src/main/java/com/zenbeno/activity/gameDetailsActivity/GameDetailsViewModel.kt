package com.zenbeno.activity.gameDetailsActivity

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zenbeno.api.HomeApi
import com.zenbeno.base.BaseViewModel
import com.zenbeno.model.GameDetailsData

/** Loads one game's details by name; a failed call leaves [gameDetailsData] empty (the page stays blank). */
class GameDetailsViewModel(application: Application) : BaseViewModel(application) {
    val gameDetailsData = MutableLiveData<GameDetailsData>()

    fun getGameDetailsData(gameName: String) {
        // Setting value needs the main thread, so this relies on the observable delivering there.
        // Each call adds another subscription.
        compositeDisposable.add(HomeApi.getGameDetailsData(gameName).subscribe({
            gameDetailsData.value = it
        }, {
            // Only logged; gameDetailsData keeps its earlier value.
            Log.e(TAG, "getGameDetailsData error: $it")
        }))
    }
}
