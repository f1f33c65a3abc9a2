package com.zenbeno.ui.pages.Navi.HomePage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.model.Base.BaseDay
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.ui.composeModel.HomeData
import com.zenbeno.ui.composeRepository.HomeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The home tab: the home feed, the one banner ad picked from its ads, the game-type tags shown a
 * page at a time, and the ranking laid out in pairs (see [pairRanking]).
 */
class HomeVM : ViewModel() {
    val homeRepository = HomeRepository()

    val loadingState = MutableStateFlow(LoadingState.IDLE)
    val homeData = MutableStateFlow<HomeData?>(null)
    val adState = MutableStateFlow<BaseAdData?>(null)
    val ads: StateFlow<BaseAdData?> = adState

    private val _tags = MutableStateFlow<List<BaseTag>>(emptyList())
    val tags: StateFlow<List<BaseTag>> = _tags
    private var tagPage = 0

    /** The ranking, two games to a row. */
    private val _posts = MutableStateFlow<List<List<BaseDay>>>(emptyList())
    val posts: StateFlow<List<List<BaseDay>>> = _posts

    init {
        viewModelScope.launch {
            // Every new non-null value resets the tags to the first page and pairs the ranking
            // again without shuffling. This includes the copies made by refreshHotTheme and
            // refreshLatestGames.
            homeData.collect { data ->
                if (data != null) {
                    tagPage = 0
                    showTags()
                    refreshRanking(shuffle = false)
                }
            }
        }
        // The install-day visit goes to the marketing host once, from the first home page.
        if (!SystemSP.mktIsRecordedInstallDayVisit) {
            // The flag is read only when the VM is created.
            viewModelScope.launch { homePageRecord(this@HomeVM) }
        }
    }

    fun fetchHomeData() {
        viewModelScope.launch { fetchHomeData(this@HomeVM) }
    }

    /** The hot theme's games in a new order. */
    fun refreshHotTheme() {
        val data = homeData.value ?: return
        val theme = data.hotTheme ?: return
        // A theme with null games keeps null.
        homeData.value = data.copy(hotTheme = theme.copy(games = theme.games?.shuffled()))
    }

    /** The latest games newest first. */
    fun refreshLatestGames() {
        val data = homeData.value ?: return
        // Dates compare as text. A missing date sorts as empty text, so those games come last.
        homeData.value = data.copy(latestGames = data.latestGames?.sortedByDescending { it.releaseDate ?: "" })
    }

    /** The ranking paired again; [shuffle] mixes the daily games first ("刷新榜单"). */
    fun refreshRanking(shuffle: Boolean = true) {
        val ranking = homeData.value?.gameRanking ?: return
        val day = ranking.day?.filterNotNull() ?: emptyList()
        _posts.value = pairRanking(
            ranking.recommend?.filterNotNull() ?: emptyList(),
            if (shuffle) day.shuffled() else day
        )
    }

    /** The next page of game-type tags ("换一换"). */
    fun nextTags() {
        // The page number only grows. showTags wraps it around the pages.
        tagPage++
        showTags()
    }

    private fun showTags() {
        val all = homeData.value?.categories?.filterNotNull() ?: emptyList()
        if (all.isEmpty()) {
            _tags.value = emptyList()
            return
        }
        // Rounds up. 14 tags make 3 pages.
        val pages = (all.size + TAGS_PER_PAGE - 1) / TAGS_PER_PAGE
        // Page 4 of 3 pages wraps to page 1 and starts at tag 6.
        val from = (tagPage % pages) * TAGS_PER_PAGE
        // The last page can be short. On 14 tags, page 2 holds tags 12 and 13.
        _tags.value = all.subList(from, minOf(all.size, from + TAGS_PER_PAGE))
    }

    companion object {
        const val TAGS_PER_PAGE = 6

        /**
         * The ranking rows: up to five recommended games, each paired with a daily game whose name
         * is not among them; then the other daily games two by two, ten games in all at most. A
         * recommended game left without a partner and an odd daily game left over are dropped.
         */
        fun pairRanking(recommend: List<BaseDay>, day: List<BaseDay>): List<List<BaseDay>> {
            val recommended = recommend.take(5)
            // Marks the passed objects themselves, not copies.
            recommended.forEach { it.isRecommend = true }
            val names = recommended.map { it.name }
            // Matched by name, so a daily game sharing a recommended game's name is dropped.
            val daily = day.filter { it.name !in names }
            // Caps the total at ten. With 3 recommended and 9 daily, 7 daily are taken: 3 are
            // paired, the other 4 fill 2 rows, 10 games in all, and 2 daily are dropped.
            val dailyLeft = daily.take(minOf(daily.size, 10 - recommended.size)).toMutableList()
            val rows = mutableListOf<List<BaseDay>>()
            recommended.forEach { r ->
                if (dailyLeft.isNotEmpty()) rows.add(listOf(r, dailyLeft.removeAt(0)))
            }
            while (dailyLeft.size >= 2) {
                rows.add(listOf(dailyLeft.removeAt(0), dailyLeft.removeAt(0)))
            }
            return rows
        }
    }
}
