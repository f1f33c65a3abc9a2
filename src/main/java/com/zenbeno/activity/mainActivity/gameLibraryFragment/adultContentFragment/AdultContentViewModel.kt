/*
 * Loads an ad list and pages of adult game data through ApiClient2 and publishes them as LiveData.
 * Each getAdData call fetches the ads once. loadAdultData appends each page to the accumulated
 * list and tracks offset, pageSize and the total reported by the server. Every subscription is
 * added to compositeDisposable.
 */
package com.zenbeno.activity.mainActivity.gameLibraryFragment.adultContentFragment

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zenbeno.api.ApiClient2
import com.zenbeno.model.AdultContentData
import com.zenbeno.model.Base.BaseGameLibrary
import com.zenbeno.base.BaseViewModel

class AdultContentViewModel(application: Application): BaseViewModel(application) {
    // 成人游戏的数据
    val adultData: MutableLiveData<List<AdultContentData.Data>> = MutableLiveData()
    // 广告的数据
    val adData: MutableLiveData<List<BaseGameLibrary.Ad>> = MutableLiveData()
    // 加载的尾巴
    private var offset: Int = 0
    // 加载的个数
    private var pageSize: Int = 10
    // 总数
    var total: Int = 0
        private set
    // 是否在加载
    private var loading: Boolean = false

    // 成人游戏广告获取
    fun getAdData() {
        ApiClient2.gameLibrary()
            .subscribe({ response ->
                adData.value = response.donate
            }, { error ->
                Log.e(TAG, "getAdData error: $error")
            }).apply {
                compositeDisposable.add(this)
            }
    }

    // 获取成人游戏数据
    fun loadAdultData() {
        // Only one page request runs at a time. The flag is cleared on both success and error, so
        // a failed load can be retried from the same offset.
        if (loading) return
        loading = true
        ApiClient2.adultContent(offset, pageSize)
            .subscribe({ response ->
                total = response.total
                // Offset advances by the requested page size, not by response.data.size. Example:
                // with total 25, the pages are 10 at offset 0, 10 at offset 10, then 5 at offset
                // 20. After that the remaining count is 0, so pageSize becomes 0.
                offset += pageSize
                // 剩余未加载的个数
                val currentTotal = total - offset
                // 判断是否加载剩余的个数
                if (currentTotal < 10) {
                    // The threshold is the literal 10, not the current pageSize.
                    pageSize = currentTotal
                }
                // Copies the current list and assigns a new one, so observers receive the whole
                // accumulated list each time.
                val localData = adultData.value.orEmpty().toMutableList()
                localData.addAll(response.data)
                adultData.value = localData
                loading = false
            }, { error ->
                loading = false
                Log.e(TAG, "getAdultData error: $error")
            }).apply {
                compositeDisposable.add(this)
            }
    }
}
