package com.zenbeno.ui.pages.Navi.SquarePage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.model.Base.BaseEditor
import com.zenbeno.model.Base.BaseTheme
import com.zenbeno.ui.composeModel.SquareOverviewData
import com.zenbeno.ui.composeModel.SquarePostsData
import com.zenbeno.ui.composeRepository.SquareRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The square tab: the featured theme (a theme with at least three games) and the other themes, up
 * to ten editors in random order, the featured theme's "invited" count, and the paged posts.
 */
class SquareVM : ViewModel() {
    val repository = SquareRepository()

    val overview = MutableStateFlow<SquareOverviewData?>(null)
    val selectedTheme = MutableStateFlow<BaseTheme?>(null)
    val themes = MutableStateFlow<List<BaseTheme>?>(null)
    val editors = MutableStateFlow<List<BaseEditor>?>(null)
    val popularity = MutableStateFlow("")
    val pagingData = MutableStateFlow<PagingData<SquarePostsData.Post>>(PagingData.empty())

    /** The paged posts: started once, with the first overview. */
    val fetchState = MutableStateFlow(LoadingState.IDLE)
    /** The editors: taken once, from the first overview. */
    val overviewState = MutableStateFlow(LoadingState.IDLE)
    /** The page as a whole. */
    val pageState = MutableStateFlow(LoadingState.IDLE)

    /** How the featured theme's "invited" count is drawn: [weight] percent of draws fall in [min, max]. */
    data class Weight(val weight: Double, val min: Double, val max: Double)

    /**
     * The weights add up to 100. Neighbouring ranges share their ends, 5 and 10.
     */
    val weights = listOf(
        Weight(60.0, 1.0, 5.0),
        Weight(30.0, 5.0, 10.0),
        Weight(10.0, 10.0, 20.0),
    )

    /** Loads the overview (again): SquareObserver calls this when the page is shown. */
    fun loadOverview() {
        // A call made while a load runs is dropped.
        if (pageState.value == LoadingState.LOADING) return
        pageState.value = LoadingState.LOADING
        // The load runs in viewModelScope, so it stops when the VM is cleared.
        viewModelScope.launch(block = fetchOverview)
    }
}
