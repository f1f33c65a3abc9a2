package com.zenbeno.ui.pages.TagResultPage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.model.GlobalAdData
import com.zenbeno.ui.composeModel.TagResultData
import com.zenbeno.ui.composeRepository.TagResultRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The tag result page's state: the tag's latest and hot games, related tags, and the float ball. */
class TagResultVM : ViewModel() {
    val repository = TagResultRepository()
    val loadingState = MutableStateFlow(LoadingState.IDLE)

    val latestData = MutableStateFlow<TagResultData?>(null)
    /**
     * The same flow object under a second name, so a write through either name is seen through
     * both.
     */
    val tagResultState = latestData

    val selectedBall = MutableStateFlow<GlobalAdData.Ball?>(null)
    /**
     * The same flow object as selectedBall.
     */
    val adState = selectedBall

    /** A game of the tag's lists as the page shows it; the lists need no change, so it passes as it is. */
    fun mapGame(game: TagResultData.Game, name: String): TagResultData.Game = game

    fun fetchTagResult(id: Int, name: String) {
        // Three arguments select the top-level fetchTagResult, not this two-argument member.
        viewModelScope.launch { fetchTagResult(this@TagResultVM, id, name) }
    }
}
