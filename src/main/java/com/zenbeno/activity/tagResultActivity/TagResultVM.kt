package com.zenbeno.activity.tagResultActivity

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zenbeno.api.HomeApi
import com.zenbeno.base.BaseViewModel
import com.zenbeno.model.TagResultData

/**
 * The View layer's tag result: loads a tag's games, related tags and apps by name. A failed call
 * posts nothing, so the page keeps its loading view and stays unscrollable.
 */
class TagResultVM(application: Application) : BaseViewModel(application) {

    /**
     * The game and app lists may be null as parsed. recommendedTagList is never null when built by
     * loadTagData.
     */
    class TagResult(
        val latestGameList: List<TagResultData.Game>?,
        val hotGameList: List<TagResultData.Game>?,
        val recommendedTagList: List<String>?,
        val appUpdateList: List<TagResultData.App>?
    )

    val updateData = MutableLiveData<TagResult>()

    fun loadTagData(tagName: String) {
        /**
         * The subscription joins compositeDisposable, so it is dropped when the model is cleared.
         */
        compositeDisposable.add(HomeApi.getTagResultData(tagName).subscribe({ data ->
            // The labels start with the tag itself; the others are the related tags.
            updateData.value = TagResult(data.latest, data.hot, data.labels.filter { it != tagName }, data.featured)
        }, {
            // Errors are only logged, and updateData keeps whatever value it last had.
            Log.e(TAG, "loadTagData error: $it")
        }))
    }
}
