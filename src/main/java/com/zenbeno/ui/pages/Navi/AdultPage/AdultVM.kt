package com.zenbeno.ui.pages.Navi.AdultPage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.ui.composeModel.AdultAppsData
import com.zenbeno.ui.composeModel.AdultOverviewData
import com.zenbeno.ui.composeModel.BaseRecommendation
import com.zenbeno.ui.composeRepository.AdultRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The adult zone tab: the overview (main visual, rankings, ads), the recommendations that show once
 * the page is resumed, and the paged apps with an ad after every six.
 */
class AdultVM : ViewModel() {
    val repository = AdultRepository()

    val loadingState = MutableStateFlow(LoadingState.IDLE)
    val overview = MutableStateFlow<AdultOverviewData?>(null)
    val ads = MutableStateFlow<List<BaseAdData>?>(null)

    private val _recommendations = MutableStateFlow<List<BaseRecommendation>?>(null)
    val recommendations: StateFlow<List<BaseRecommendation>?> = _recommendations
    /**
     * Set once the page has resumed. Until then, a loaded overview does not publish
     * recommendations.
     */
    private var recommendationsWanted = false

    val pagingData = MutableStateFlow<PagingData<AdultAppsData.App>>(PagingData.empty())
    val apps: StateFlow<PagingData<AdultAppsData.App>> = pagingData
    /**
     * Kept in memory only, so a new VM starts the pager again.
     */
    private var appsStarted = false

    fun fetchOverview() {
        // Set before the launch, so observers see LOADING at once.
        loadingState.value = LoadingState.LOADING
        viewModelScope.launch { fetchOverview(this@AdultVM) }
    }

    /** Shows the overview's recommendations (now, or as soon as the overview is in). */
    fun fetchRecommendations() {
        recommendationsWanted = true
        // Publishes nothing while the overview is null. A later onOverviewLoaded call publishes
        // them.
        onOverviewLoaded()
    }

    fun onOverviewLoaded() {
        if (recommendationsWanted) {
            // The overview's recommendations are copied as they are, null included.
            overview.value?.let { _recommendations.value = it.recommendations }
        }
    }

    fun onAdsLoaded() {
    }

    /** Starts the paged apps once; later calls keep the pages already loaded. */
    fun loadApps() {
        // A second call returns here, so the pages already loaded stay and no second pager starts.
        if (appsStarted) return
        appsStarted = true
        viewModelScope.launch {
            // With placeholders off, the item count covers loaded apps only, so the page's row
            // count grows as pages append.
            Pager(PagingConfig(pageSize = 8, enablePlaceholders = false), pagingSourceFactory = pagingSourceFactory(this@AdultVM))
                .flow.cachedIn(viewModelScope).collect { collectApps(this@AdultVM, it) }
        }
    }

    /** The ad of the [index]th ad row: the overview's ads in turn. */
    fun nextAd(index: Int): BaseAdData? {
        val list = ads.value
        if (list.isNullOrEmpty()) return null
        // Wraps around the list. With 3 ads, ad slot 4 gets ad 1.
        return list[index % list.size]
    }
}
