/*
 * Loads pages of EditorPageData.Data for one rankId from the repository, with an item offset as
 * the page key. Each successful response is flattened into a page list, and its raw data is passed
 * to onLoaded before the page is returned. The next offset comes from the reported total. Failures
 * and thrown exceptions both become LoadResult.Error. No previous key is ever given, so loading
 * only moves forward and a refresh restarts at offset 0.
 */
package com.zenbeno.ui.pages.EditorPage

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zenbeno.ui.composeModel.EditorPageData
import com.zenbeno.ui.composeRepository.EditorPageRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

class EditorPagingSource(
    private val repository: EditorPageRepository,
    private val rankId: Int,
    private val onLoaded: (data: EditorPageData) -> Unit
) : PagingSource<Int, EditorPageData.Data>() {

    override fun getRefreshKey(state: PagingState<Int, EditorPageData.Data>): Int? {
        // Refreshes always start over from the beginning.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EditorPageData.Data> {
        try {
            // Start refresh at offset 0 if undefined.
            val page = params.key ?: 0
            val response = repository.getPostData(rankId, page)

            return when (response) {
                is ApiResponse.Success -> {
                    val rawData = response.data
                    val data = rawData.apps?.data?.filterNotNull() ?: listOf()
                    val max = rawData.apps?.total ?: 0
                    // The offset advances by 10 while it stays below the total: page 20 with total
                    // 35 gives 30, and page 30 gives null, which ends paging.
                    val next = if (page + 10 < max) page + 10 else null
                    onLoaded(rawData)
                    LoadResult.Page(data, prevKey = null, nextKey = next)
                }

                is ApiResponse.Failure -> {
                    LoadResult.Error(Throwable(response.message()))
                }
            }
        } catch (e: Exception) {
            // Handle any errors (network or other)
            return LoadResult.Error(e)
        }
    }
}
