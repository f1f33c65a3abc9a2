/*
 * Holds the state for a paged, filterable game list. getPageData loads the filters and banners,
 * and on success MobileGamesPageDataLoaded calls getGameData(0), which appends each page it
 * fetches to gameList. The loading flag lets only one request run at a time, and generation lets
 * reset() discard a response that was requested before it. The two callback classes write offset,
 * totalCount and pageSize directly.
 */
package com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zenbeno.base.BaseViewModel
import com.zenbeno.api.ApiClient2
import com.zenbeno.model.AdultContentData
import com.zenbeno.model.Base.BaseGameLibrary
import com.zenbeno.model.GameLibraryData

class MobileGamesViewModel(application: Application) : BaseViewModel(application) {
    var offset = 0
    var totalCount = 0
    var loading = false
    var finished = false
    val pageData = MutableLiveData<GameLibraryData>()
    val primaryTypes = MutableLiveData<List<GameLibraryData.Type>>()
    val secondaryTypes = MutableLiveData<List<GameLibraryData.Type>>()
    val gameList = MutableLiveData<List<AdultContentData.Data>>()
    val bannerList = MutableLiveData< List<BaseGameLibrary.Ad>>()
    var pageSize = 10
    val limit = MutableLiveData(9999)
    val typeId = MutableLiveData(0)
    val subTypeId = MutableLiveData(0)
    val sort = MutableLiveData(1)
    /**
     * reset() bumps this value, and each getGameData request captures it to tell whether its
     * response is stale.
     */
    private var generation = 0

    // Each raw entry is expected as [id, name]; anything else is skipped.
    fun toTypeList(list: List<*>): ArrayList<GameLibraryData.Type> {
        return list.mapNotNull { it ->
            if (it !is List<*> || it.size != 2) {
                return@mapNotNull null
            }
            // Ids must arrive as Double, so 3.0 becomes 3, and an entry whose id is boxed as any
            // other numeric type is skipped.
            val id = it[0] as? Double ?: return@mapNotNull null
            val name = it[1] as? String ?: return@mapNotNull null
            GameLibraryData.Type(id = id.toInt(), name = name)
        }.let {
            ArrayList(it)
        }
    }

    /**
     * Group 0 compares against typeId and group 1 against subTypeId, so an id in any other group
     * is never selected.
     */
    fun isSelected(group: Int, id: Int): Boolean {
        return when (group) {
            0 -> {
                typeId.value == id
            }
            1 -> {
                subTypeId.value == id
            }
            else -> false
        }
    }

    /** The page data (filters, banners, total), then the first page of games. */
    fun getPageData() {
        loading = true
        val disposable = ApiClient2.gameLibrary().subscribe(
            { MobileGamesPageDataLoaded(this)(it) },
            { MobileGamesPageDataFailed(this)(it) }
        )
        compositeDisposable.add(disposable)
    }

    fun getGameData(itemIndex: Int) {
        // The call is dropped rather than queued while any request is in flight, including the one
        // from getPageData.
        if (loading) {
            return
        }
        loading = true
        val limit = limit.value ?: 9999
        val typeId = typeId.value ?: 0
        val subTypeId = subTypeId.value ?: 0
        val sort = sort.value ?: 1
        val requestGeneration = generation
        val disposable = ApiClient2.getMobileGames(
            limit = limit,
            typeId = typeId,
            subTypeId = subTypeId,
            sort = sort,
            offset = itemIndex,
            pageSize = pageSize
        ).subscribe({
            loading = false
            // A page for the filter before reset() is dropped, and the current filter's first
            // page is asked for in its place.
            if (requestGeneration != generation) {
                getGameData(0)
                return@subscribe
            }
            finished = false
            // For example, itemIndex 10 with pageSize 10 gives offset 20, the index where the next
            // page starts.
            offset = pageSize + itemIndex
            totalCount = it.total
            // The remainder counts from itemIndex rather than the new offset: with a total of 25,
            // itemIndex 10 leaves 15, so pageSize stays 10, while itemIndex 20 leaves 5, so
            // pageSize shrinks to 5.
            val remaining = totalCount - itemIndex
            if (remaining < 10) {
                pageSize = remaining
            }
            // The current list is copied before appending, so the published value is a new list
            // and not the one observers already hold.
            val list = gameList.value?.toMutableList() ?: ArrayList()
            list.addAll(it.data)
            gameList.setValue(list)
        }, {
            loading = false
            if (requestGeneration != generation) {
                getGameData(0)
                return@subscribe
            }
            Log.e(tag, "getMobileGames error: $it")
        })
        compositeDisposable.add(disposable)

    }


    // reset
    fun reset() {
        // A request still in flight keeps loading set; its result is dropped when it arrives
        // (see getGameData).
        generation++
        finished = true
        gameList.setValue(emptyList())
        offset = 0
        totalCount = 0
        // This restores the starting page size that a short last page may have lowered.
        pageSize = 10
    }
}
