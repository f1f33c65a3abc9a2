package com.zenbeno.ui.pages.GameDetailPage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.model.GlobalAdData
import com.zenbeno.ui.composeModel.GameDetailData
import com.zenbeno.ui.composeRepository.GameDetailRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The game detail page's state: the game's detail, one banner ad of the page and the float ball. */
class GameDetailVM : ViewModel() {
    val repository = GameDetailRepository()
    val loadingState = MutableStateFlow(LoadingState.IDLE)
    val gameDetail = MutableStateFlow<GameDetailData?>(null)

    val ball = MutableStateFlow<GlobalAdData.Ball?>(null)
    /**
     * floatingAd is the same flow object as ball, so a write through either name is seen by both.
     */
    val floatingAd = ball

    val ad = MutableStateFlow<GameDetailData.Ad?>(null)
    /**
     * bannerAd and ad are one flow under two names.
     */
    val bannerAd = ad

    fun fetchGameDetail(id: Int) {
        // Each call launches a new load, and calls are not merged. The load is cancelled when the
        // view model is cleared.
        viewModelScope.launch { loadGameDetail(this@GameDetailVM, id) }
    }
}
