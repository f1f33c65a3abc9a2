/*
 * Holds the paged introductions list of a category and fetches the next page from CategoryApi on
 * each load. The loading flag drops calls made while a request is running. On success the page is
 * appended to items, total is stored and offset moves on. Errors only clear the flag and log. Each
 * subscription goes into disposables.
 */
package com.zenbeno.activity.categoryIntroductionsActivity

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zenbeno.api.CategoryApi
import com.zenbeno.model.CategoryIntroductionsData
import com.zenbeno.base.BaseViewModel

class CategoryIntroductionsViewModel(app: Application) : BaseViewModel(app) {

    var offset = 0
    var total = 0
    var loading = false
    val items = MutableLiveData<List<CategoryIntroductionsData.Data>>()
    var pageSize = 10

    fun loadIntroductions(name: String) {
        if (loading) {
            return
        }
        loading = true
        val disposable = CategoryApi.getIntroductions(offset, pageSize, name).subscribe({ result ->
            items.value?.toMutableList().let {
                var items = it ?: mutableListOf()
                items.addAll(result.data)
                this.items.value = items
            }
            total = result.total
            // The offset moves by the size just requested, before pageSize is changed below.
            offset += pageSize
            // With total 25, the first page leaves offset 10 and 15 remaining, so pageSize stays
            // 10. The second leaves offset 20 and 5 remaining, so the next request asks for 5.
            val remainedItems = total - offset
            if (remainedItems <= 10) {
                pageSize = remainedItems
            }
            loading = false
        }, { error ->
            loading = false
            Log.e(tag, "getIntroductions error: $error")
        })
        disposables.add(disposable)
    }

}
