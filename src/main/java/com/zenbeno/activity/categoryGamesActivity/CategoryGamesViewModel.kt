package com.zenbeno.activity.categoryGamesActivity

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zenbeno.api.CategoryApi
import com.zenbeno.base.BaseViewModel
import com.zenbeno.model.CategoryGamesData

/** Loads one category's games page by page (GetCategoryGamesSuccess/Error take the answers); items holds all loaded so far. */
class CategoryGamesViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Offset of the next page to request; the scroll listener passes this value back in.
     */
    var offset = 0
    var total = 0
    var loading = false
    val items = MutableLiveData<List<CategoryGamesData.Data>>()

    /** Loads the page at [offset]; a call while one is pending, or past the end, does nothing. */
    fun loadCategoryGames(offset: Int, name: String) {
        // Offset 0 always passes the end check, so the first page loads before total is known.
        // With total 25, offsets 0, 10 and 20 load and 30 returns here.
        if (loading || (offset > 0 && offset >= total)) return
        // Set before subscribing, so scroll events that arrive while this request is out return at
        // the check above.
        loading = true
        // Pages are 10 games. The requested offset is handed to the success handler along with the
        // answer.
        disposables.add(
            CategoryApi.getGames(offset, 10, name)
                .subscribe(GetCategoryGamesSuccess(this, offset), GetCategoryGamesError(this))
        )
    }
}
