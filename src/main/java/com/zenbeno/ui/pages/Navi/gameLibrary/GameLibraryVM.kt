package com.zenbeno.ui.pages.Navi.gameLibrary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.model.Base.BaseAdData
import com.zenbeno.model.Base.BaseTag
import com.zenbeno.model.GameLibraryOverviewData
import com.zenbeno.ui.composeModel.GameLibraryGameData.Game
import com.zenbeno.ui.composeRepository.GameLibraryRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The game library tab: the filters of the overview, the chosen tag of each filter row (by its
 * title: 排序, 类型, 标签), the paged games of that choice and the ads between them.
 */
class GameLibraryVM : ViewModel() {
    val repository = GameLibraryRepository()

    val _loadingState = MutableStateFlow(LoadingState.IDLE)
    val loadingState: MutableStateFlow<LoadingState> = _loadingState

    val _filters = MutableStateFlow<GameLibraryOverviewData.Filters?>(null)
    val filters: StateFlow<GameLibraryOverviewData.Filters?> = _filters

    val _ads = MutableStateFlow<List<BaseAdData>?>(null)

    private val _tags = MutableStateFlow<Map<String, BaseTag>?>(null)
    val tags: StateFlow<Map<String, BaseTag>?> = _tags

    /** The number of games that the current choice matches. */
    val _gameCount = MutableStateFlow<Int?>(null)
    val gameCount: StateFlow<Int?> = _gameCount

    val _pagingData = MutableStateFlow<PagingData<Game>>(PagingData.empty())
    val pagingGames: StateFlow<PagingData<Game>> = _pagingData

    private var gamesJob: Job? = null

    fun fetchOverview() {
        viewModelScope.launch { fetchOverviewBody() }
    }

    /** The first tag of each row: the default choice. */
    private fun defaultTags(): Map<String, BaseTag> {
        // With no overview yet, there is no default and the map is empty.
        val filters = _filters.value ?: return emptyMap()
        // Keeps the rows in order: sort, type, tag.
        val out = LinkedHashMap<String, BaseTag>()
        filters.sorts?.firstOrNull()?.let { out[SORT] = it }
        filters.categories?.firstOrNull()?.let { out[TYPE] = it }
        filters.gameTags?.firstOrNull()?.let { out[TAG] = it }
        return out
    }

    /** Fills in the default choice of the rows that nothing chose yet. */
    fun loadOverviewDetails() {
        // With +, the right-hand map wins on a shared key, so choices already made override the
        // defaults.
        _tags.value = defaultTags() + (_tags.value ?: emptyMap())
    }

    /** (Re)starts the paged games of the current choice. */
    fun loadGames() {
        val chosen = _tags.value
        // Only the sort falls back to the first sort's id before 0. Type and tag fall back to 0
        // directly.
        val sort = chosen?.get(SORT)?.tagId ?: _filters.value?.sorts?.firstOrNull()?.tagId ?: 0
        val category = chosen?.get(TYPE)?.tagId ?: 0
        val gameTag = chosen?.get(TAG)?.tagId ?: 0
        // Cleared so the count of the previous choice is not shown with the new games.
        _gameCount.value = null
        // Cancelled first, so only one pager writes into _pagingData.
        gamesJob?.cancel()
        gamesJob = viewModelScope.launch {
            Pager(
                config = PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false),
                pagingSourceFactory = LoadGamesFactory(this@GameLibraryVM, category, sort, PAGE_SIZE, gameTag)
            ).flow.cachedIn(viewModelScope).collect { publishPagingData(it) }
        }
    }

    /** A tag chosen in the row [title]. */
    fun selectFilter(title: String, tag: BaseTag) {
        // With nothing chosen yet, the defaults fill the other rows before this choice is added.
        _tags.value = (_tags.value ?: defaultTags()) + (title to tag)
        loadGames()
    }

    /** Chooses the game type [id] (from outside the library). */
    fun selectTypeById(id: Int?) {
        // An id that matches no category does nothing.
        _filters.value?.categories?.firstOrNull { it.tagId == id }?.let { selectFilter(TYPE, it) }
    }

    /** Chooses the tag [tagId] (from outside the library); before the overview is in, [tag] stands for it. */
    fun selectTag(tagId: Int, tag: BaseTag) {
        // Prefers the overview's own tag with that id, and otherwise falls back to the passed tag.
        val known = _filters.value?.gameTags?.firstOrNull { it.tagId == tagId } ?: tag
        if (_filters.value == null) {
            // Before the overview is in, the choice is only stored and no games load.
            _tags.value = (_tags.value ?: emptyMap()) + (TAG to known)
        } else {
            selectFilter(TAG, known)
        }
    }

    /** Back to the default choice. */
    fun reload() {
        // Drops every choice made so far.
        _tags.value = defaultTags()
        loadGames()
    }

    /** The ad of the [index]th ad slot: the overview's ads in turn. */
    fun nextAd(index: Int): BaseAdData? {
        val ads = _ads.value
        if (ads.isNullOrEmpty()) return null
        // Wraps around. With 2 ads, slot 3 gets ad 1.
        return ads[index % ads.size]
    }

    companion object {
        const val SORT = "排序"
        const val TYPE = "类型"
        const val TAG = "标签"
        const val PAGE_SIZE = 10
    }
}
