/*
 * Fetches the square overview and spreads it over the view model's state. On success it stores the
 * overview, picks a featured theme, publishes the editors, starts post paging once and sets a
 * random popularity label. Only then does it mark the page finished. A failure response sets the
 * page state to FAILED.
 */
package com.zenbeno.ui.pages.Navi.SquarePage

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.zenbeno.enumObject.LoadingState
import com.skydoves.sandwich.ApiResponse
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

val SquareVM.fetchOverview: suspend CoroutineScope.() -> Unit
    get() = {
        val response = repository.getSquareOverview()
        if (response is ApiResponse.Success) {
            response.data.run {
                // Keeps at most 10 editors in random order, written back into the overview data
                // itself.
                editors = editors?.shuffled()?.take(10)
                overview.value = this

                // Only themes with at least three games can be featured. If none qualify, the
                // selection is null.
                selectedTheme.value = themes?.filter {
                    (it.games?.size ?: 0) >= 3
                }?.randomOrNull()
                // The view model's theme list leaves out the featured theme.
                this@fetchOverview.themes.value = themes?.filter { theme -> theme != selectedTheme.value }


                // Paging starts only when no load is running or finished, so repeated fetches
                // never build a second pager.
                if (fetchState.value != LoadingState.LOADING && fetchState.value != LoadingState.FINISHED){
                    fetchState.value = LoadingState.LOADING

                    val flow = Pager(
                        PagingConfig(pageSize = 5),
                        pagingSourceFactory = SquareVMLoadPostsFactory(this@fetchOverview)
                    ).flow.cachedIn(viewModelScope)

                    // Each PagingData emitted by the pager is pushed into the view model's state.
                    flow.onEach(SquareVMLoadPostsCollector(this@fetchOverview)).launchIn(viewModelScope)
                }



                // Editors are published only while overviewState is IDLE, that is, on the first
                // success.
                if (overviewState.value == LoadingState.IDLE){
                    overviewState.value = LoadingState.LOADING

                    this@fetchOverview.editors.value = editors
                    overviewState.value = LoadingState.FINISHED
                }


                // Pick a range by cumulative weight, then a random value inside it
                val randomValue = (Math.random() * 100).let { randomPercentage ->
                    var cumulativeWeight = 0.0
                    // With weights 30, 50 and 20, a roll of 65 passes 30 and stops at 80, so the
                    // second range is used. If no range is reached, the last one is used. The
                    // value is then a random integer in min..max inclusive.
                    weights.firstOrNull {
                        cumulativeWeight += it.weight; randomPercentage <= cumulativeWeight
                    }
                }.run { this ?: weights.last() }.let { it.min.toInt()..it.max.toInt() }.random()

                // For example, 12 becomes "12.0K". Locale.US keeps a dot as the decimal separator.
                this@fetchOverview.popularity.value = String.format(Locale.US, "%.1fK", randomValue.toDouble())


                pageState.value = LoadingState.FINISHED
            }
        }
        if (response is ApiResponse.Failure) {
            // An error response and an exception alike mark the page as failed.
            pageState.value = LoadingState.FAILED
        }
    }
