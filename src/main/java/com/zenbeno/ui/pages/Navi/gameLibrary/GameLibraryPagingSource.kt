/*
 * Feeds Paging with games fetched from the repository one cursor step at a time, loading only
 * forward. Each successful load also sends the server's game count to a callback, so the count is
 * refreshed on every page. An API failure and a thrown exception both become LoadResult.Error
 * rather than propagating.
 */
package com.zenbeno.ui.pages.Navi.gameLibrary

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.zenbeno.ui.composeModel.GameLibraryGameData.Game
import com.zenbeno.ui.composeRepository.GameLibraryRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

/**
 * Loads games page by page for one category and sort order, reporting the game count through
 * onGameCountLoaded.
 */
class GameLibraryPagingSource(
    private val repository: GameLibraryRepository,
    private val category: Int,
    private val sortOrder: Int,
    private val pageSize: Int,
    private val gameTag: Int,
    private val onGameCountLoaded: (Int) -> Unit
) : PagingSource<Int, Game>() {

    /**
     * Returning null makes Paging pass a null key on refresh, which load then maps to 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Game>): Int? = null  // 始终从第一页开始刷新

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Game> {
        return try {
            // Later keys are whatever cursor the server returned as next, so they need not be
            // consecutive numbers.
            val page = params.key ?: 0  // 如果 key 为 null，表示加载第一页

            val response = repository.getGameLibraryGames(
                sort = sortOrder,
                category = category,
                gameTag = gameTag,
                next = page
            )

            // ApiResponse has only Success and Failure, so no else branch is needed.
            when (response) {
                is ApiResponse.Success -> {
                    // A missing gameCount is reported as 0, which replaces any count reported
                    // earlier.
                    val gameData = response.data
                    // A null games list gives an empty page, and null entries inside it are
                    // dropped.
                    val games = gameData.data
                    // A null next ends appending, because Paging treats a null nextKey as the last
                    // page.
                    val nextKey = gameData.next // 下一个页面的 key（游标）

                    // 直接更新总页数
                    onGameCountLoaded(gameData.gameCount ?: 0)

                    // 返回分页数据
                    LoadResult.Page(
                        data = games?.filterNotNull() ?: emptyList(),  // 当前页的数据
                        prevKey = null, // 无需前一页的数据（只向下加载）
                        nextKey = nextKey // 当前页数据的下一页标记
                    )
                }
                is ApiResponse.Failure -> {
                    // Only the failure's message text is kept, wrapped in a plain Throwable.
                    LoadResult.Error(Throwable(response.message()))
                }
            }
        } catch (e: Exception) {
            // Anything thrown by the repository call or by onGameCountLoaded ends up here as an
            // error page.
            LoadResult.Error(e)
        }
    }
}
