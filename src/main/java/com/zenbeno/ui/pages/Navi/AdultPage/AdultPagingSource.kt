/*
 * Supplies pages of adult apps to the Paging library by asking the repository for a page key,
 * starting from 0. A successful response becomes a page whose next key comes from the server,
 * while failures and thrown exceptions become error results.
 */
package com.zenbeno.ui.pages.Navi.AdultPage

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.zenbeno.ui.composeModel.AdultAppsData
import com.zenbeno.ui.composeRepository.AdultRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

class AdultPagingSource (private val repository: AdultRepository) : PagingSource<Int, AdultAppsData.App>() {

    /**
     * Returning null makes every refresh restart from the beginning, since load then gets a null
     * key.
     */
    override fun getRefreshKey(state: PagingState<Int, AdultAppsData.App>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AdultAppsData.App> {
        return try {
            // 确定当前请求的页,并从仓库中获取数据
            val response = repository.getAdultApps(params.key?:0)

            // 根据API响应返回分页数据
            when (response) {
                is ApiResponse.Success -> {
                    // Paging only moves forward, and a null next value from the server ends
                    // loading.
                    LoadResult.Page(
                        data = response.data.data,
                        prevKey = null,
                        nextKey = response.data.next
                    )
                }
                is ApiResponse.Failure -> LoadResult.Error(
                    Throwable(response.message())
                )
            }
        } catch (e: Exception) {
            // Exceptions are returned as an error result instead of being thrown to the pager.
            LoadResult.Error(e)
        }
    }
}
