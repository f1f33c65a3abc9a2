package com.zenbeno.activity.mainActivity.themeNightFragment

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zenbeno.api.ApiClient2
import com.zenbeno.model.Base.BaseThemeData
import com.zenbeno.model.Theme
import com.zenbeno.base.BaseViewModel

class ThemeNightViewModel(application: Application) :
    BaseViewModel(application) {

    var offset = 0

    /**
     * Starts at 1; observing it in the fragment triggers a reset and reload on every change.
     */
    val pageLiveData = MutableLiveData(1)
    val adsLiveData = MutableLiveData<List<BaseThemeData.Ad>>()
    val themesLiveData = MutableLiveData<List<Theme>>()

    var isLoading = false
    var isLastPage = false

    init {
        compositeDisposable.add(
            ApiClient2.getPages()
                .subscribe({
                    adsLiveData.value = it.donate
                }, {
                    Log.e(TAG, "getPageData error: $it")
                })
        )

        // Loads the first batch at construction, before any fragment observes the data.
        loadNextPage()
    }

    fun loadNextPage() {
        // Skips while a request is in flight or after an empty batch, so offsets never overlap.
        if (isLoading || isLastPage == true) {
            return
        }

        isLoading = true

        val page = pageLiveData.value ?: 1
        val start = offset

        compositeDisposable.add(
            ApiClient2.getThemes(page, start)
                .subscribe({
                    // A batch asked for before the fragment reset the paging is dropped, and the
                    // first batch is asked for in its place.
                    if (start != offset) {
                        isLoading = false
                        loadNextPage()
                        return@subscribe
                    }
                    // The offset grows by ten per successful call, even when the batch is empty.
                    offset += 10

                    val list = themesLiveData.value?.toMutableList() ?: mutableListOf()
                    list.addAll(it)

                    themesLiveData.value = list

                    // An empty result means there are no more themes to load
                    if (it.isEmpty()) {
                        isLastPage = true
                    }
                    isLoading = false

                }, {
                    // A failed request only clears the flag, so the same page and offset can be
                    // retried; after a reset the first batch is asked for at once.
                    isLoading = false
                    if (start != offset) loadNextPage()
                    Log.e(TAG, "getThemeData error: $it")
                })
        )
    }
}
