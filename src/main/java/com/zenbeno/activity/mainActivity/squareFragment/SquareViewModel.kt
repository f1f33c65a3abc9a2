/*
 * Pages square data from the API into two LiveData streams. The first response sets the header
 * once, and each successful page is appended to the game list.
 */
package com.zenbeno.activity.mainActivity.squareFragment

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zenbeno.base.BaseViewModel
import com.zenbeno.api.HomeApi
import com.zenbeno.model.Base.BaseGameIntroductionData
import com.zenbeno.model.SquareData

class SquareViewModel(application: Application) : BaseViewModel(application) {
    val squareData : MutableLiveData<SquareData>  = MutableLiveData()
    val gameList : MutableLiveData<List<BaseGameIntroductionData>> = MutableLiveData()
    private var offset = 0
    private val pageSize = 10
    private var isLoading = false
    fun loadSquareData() {
        // Calls made while a request is in flight are dropped, not queued.
        if(isLoading) return
        isLoading = true

        val disposable = HomeApi.getSquareData(offset,pageSize)
            .subscribe({
                    // Later pages leave the header as it is and only add games.
                    if(squareData.value == null){
                        squareData.value = it
                    }
                // A copy is extended and assigned, so observers receive a new list instance.
                val currentList = gameList.value?.toMutableList() ?: mutableListOf()
                currentList.addAll(it.data)
                gameList.value = currentList
                // After three pages the offset goes 0, 10, 20, 30. A failure leaves it unchanged,
                // so the same page is requested again.
                offset+=pageSize
                isLoading=false
            },{
                isLoading=false
                Log.e(TAG,"getSquareData error: $it")
            })
        disposables.add(disposable)
    }
}
