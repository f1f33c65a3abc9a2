/*
 * Loads popup ads from PopAdRepository in batches and shows only the newest batch, up to pageSize
 * entries, through visibleItems, pageOffsetFlow and startIndex. Each fetch asks for data starting
 * at the number of ads already cached, appends the result to items and moves pageOffset to the
 * start of the new batch before recomputing the visible window. The loading state stops
 * overlapping fetches, and endReached stops further fetches once the server total is met or an
 * empty batch arrives. The first batch is requested as soon as the object is created.
 */
package com.zenbeno.ui.composeDialog.AdDialog

import androidx.compose.runtime.mutableIntStateOf
import com.zenbeno.model.Base.BaseAdData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.ui.composeRepository.PopAdRepository
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.math.min

class AdDialogVM : ViewModel() {
    private val repository: PopAdRepository = PopAdRepository()

    // 这个 pageOffset 代表当前“显示批次”在 items 里的起始索引
    var pageOffset = 0

    // 用于标记数据是否已完全加载
    var endReached = false

    // 每次显示的数量
    val pageSize = 6

    // 广告总数（用来做判断）
    private var totalCount: Int = Int.MAX_VALUE

    // 缓存所有获取到的广告数据
    val items = mutableListOf<BaseAdData>()

    // 对外暴露用于UI显示的数据列表，即当前批次的子列表
    private val visibleItemsState = MutableStateFlow<List<BaseAdData>>(emptyList())
    val visibleItems: StateFlow<List<BaseAdData>> = visibleItemsState

    private val loadingState = MutableStateFlow(LoadingState.IDLE)

    // 对外暴露当前显示批次的起始索引
    private val pageOffsetState = MutableStateFlow(0) // pageOffsetState 里存的是“当前显示批次的起始索引”
    val pageOffsetFlow: StateFlow<Int> = pageOffsetState

    /** The index of the first ad shown, for the 1-based numbers on the ads. */
    val startIndex = mutableIntStateOf(0)

    init {
        fetchNextBatch() // 首次创建时加载第一批数据
    }

    /**
     * 获取下一批数据。
     * 从当前已缓存的数量处请求数据，追加到 `items` 列表中，
     * 然后更新UI显示到最新的一批数据。
     */
    fun fetchNextBatch() {
        // 如果正在加载或者已经加载完所有数据，则不执行任何操作
        if (loadingState.value == LoadingState.LOADING || endReached) return

        loadingState.value = LoadingState.LOADING
        viewModelScope.launch {
            // The cache size is the request offset, so each request continues where the cached
            // list ends.
            val idx = items.size
            repository.getPopAdData(idx).let {
                when (it) {
                    is ApiResponse.Success -> {
                        // 获取新获取到的数据列表
                        val newApps = it.data.data.orEmpty()
                        // A missing total counts as 0, so any non-empty batch then sets
                        // endReached.
                        val total = it.data.total ?: 0
                        totalCount = total

                        if (newApps.isNotEmpty()) {
                            // Example: total 10, 6 cached, 4 new gives 10 >= 10, so no more
                            // fetches happen.
                            if (newApps.size + items.size >= total) { endReached = true }
                        } else {
                            endReached = true
                        }

                        // Read before addAll, so it points at the first item of the new batch.
                        val startIndexForNewBatch = items.size

                        items.addAll(newApps) // 直接追加，不需要判 null

                        // 设置 pageOffset 为新添加批次的起始索引
                        pageOffset = startIndexForNewBatch

                        updateVisibleItems() // 更新 UI 上显示的 visibleItems
                        loadingState.value = LoadingState.IDLE
                    }

                    is ApiResponse.Failure -> {
                        // The state becomes FAILED rather than staying LOADING, and endReached is
                        // untouched, so a later call can retry.
                        loadingState.value = LoadingState.FAILED
                    }
                }
            }
        }
    }

    fun hasMoreItems(): Boolean {
        // True if the cache holds items past the current window or the server reports more than is
        // cached; before any success totalCount is Int.MAX_VALUE, so this is true.
        return (pageOffset + pageSize) < items.size || items.size < totalCount
    }

    /**
     * Before any success this is false; with a reported total of 5 and pageSize 6 it is true.
     */
    fun hasSinglePage(): Boolean = totalCount <= pageSize

    fun updateVisibleItems() {
        val (offset, visible) = if (items.isEmpty()) {
            0 to emptyList<BaseAdData>()
        } else {
            // Example: pageOffset 6 with 10 cached shows items 6 to 9; pageOffset must not exceed
            // items.size, or subList throws.
            val toIndex = min(pageOffset + pageSize, items.size)
            pageOffset to items.subList(pageOffset, toIndex).toList()
        }
        visibleItemsState.value = visible
        pageOffsetState.value = offset
        startIndex.intValue = offset
    }
}
