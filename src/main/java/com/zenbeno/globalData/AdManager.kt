package com.zenbeno.globalData

import com.zenbeno.model.GlobalAdData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The global ad data (float balls, pop-ups, ad tabs) that the landing sequence loads once per
 * process; pages read it from here.
 */
object AdManager {
    /**
     * Null until setAdData runs; pages must cope with no data yet.
     */
    private val _adDataFlow = MutableStateFlow<GlobalAdData?>(null)
    val adDataFlow: StateFlow<GlobalAdData?> = _adDataFlow.asStateFlow()

    /** The float ball that the screens show now; null when there are no balls. */
    private val _selectedBallFlow = MutableStateFlow<GlobalAdData.Ball?>(null)
    val selectedBallFlow: StateFlow<GlobalAdData.Ball?> = _selectedBallFlow.asStateFlow()

    /**
     * A snapshot of the flow's value; it does not follow later updates.
     */
    val currentData: GlobalAdData? get() = _adDataFlow.value

    /** How many times MainActivity (View layer) has shown the initial ad dialog in this process. */
    var retryCount = 0

    /** The initial ad popup: asked for (loading), then showing (ready). */
    val loadingFlow = MutableStateFlow(false)
    val readyFlow = MutableStateFlow(false)

    /** Whether this process has asked for the initial ad popup, and how often it showed. */
    var isInitialized = false
    var showCount = 0

    /** The page that shows the ad popup: 1 the home page, otherwise a game page. */
    var currentPage = 1

    /** The ad popup of the game detail page: asked for (visible), then on screen (shown). */
    val _isAdDialogVisible = MutableStateFlow(false)
    val isAdDialogVisible: StateFlow<Boolean> = _isAdDialogVisible.asStateFlow()
    val _hasAdDialogShown = MutableStateFlow(false)
    val hasAdDialogShown: StateFlow<Boolean> = _hasAdDialogShown.asStateFlow()

    /** How often this process opened a game's detail page, and how often its ad popup showed. */
    var gameDetailOpenCount = 0
    var adDialogShowCount = 0

    /** Keeps the ad data and picks the first float ball from it. */
    fun setAdData(data: GlobalAdData) {
        // The data is stored first because pickRandomBall reads it back from this flow.
        _adDataFlow.value = data
        pickRandomBall()
    }

    /** Shows another float ball, picked at random. */
    fun pickRandomBall() {
        // Null when there is no data, no ball list or an empty one. A new pick may repeat the
        // previous ball.
        _selectedBallFlow.value = _adDataFlow.value?.ball?.randomOrNull()
    }
}
