package com.zenbeno.activity.editorActivity

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zenbeno.api.HomeApi
import com.zenbeno.model.EditorPageData
import com.zenbeno.base.BaseViewModel

class EditorVM(
    application: Application
) : BaseViewModel(application) {

    var page: Int? = 0
    var loading = false

    val editorLiveData = MutableLiveData<EditorPageData.Editor>()
    val appsLiveData = MutableLiveData<List<EditorPageData.App>>()

    fun loadEditorPageData(path: String?) {
        val currentPage = page
        // A null page marks the end of data or an earlier failure, and the loading flag blocks
        // overlapping requests.
        if (currentPage == null || loading) return

        loading = true
        val disposable = HomeApi.getEditorPageData(path, currentPage)
            .subscribe({ data ->
                // Each response's apps are appended to those already held, not swapped in; they
                // are set before the editor, whose observer submits what appsLiveData holds.
                val newList = appsLiveData.value?.toMutableList() ?: ArrayList()
                newList.addAll(data.apps?.data ?: emptyList())
                appsLiveData.setValue(newList)

                editorLiveData.setValue(data.poster)

                if (page != null) {
                    // Next page is the loaded count plus one while the total is not passed
                    page = if (page!! <= (data.apps?.total ?: 0)) {
                        appsLiveData.value?.let { it.size + 1 }
                    } else {
                        null
                    }
                }

                loading = false
            }, {
                // Any error stops further paging for good.
                page = null
                loading = false
                Log.e(TAG, "loadEditorPageData error: ", it)
            })
        compositeDisposable.add(disposable)
    }
}
