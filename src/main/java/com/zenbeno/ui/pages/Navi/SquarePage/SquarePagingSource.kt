/*
 * Loads square posts page by page for Paging. Each load asks the repository for the page at the
 * given key and turns the response into either a page or an error.
 */
package com.zenbeno.ui.pages.Navi.SquarePage

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zenbeno.ui.composeModel.SquarePostsData
import com.zenbeno.ui.composeRepository.SquareRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

class SquarePagingSource(
    val repository: SquareRepository
): PagingSource<Int, SquarePostsData.Post>() {
    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, SquarePostsData.Post> = try {
        // The first load has no key, so it asks for key 0. Every later key is the previous page's
        // next value.
        repository.getSquarePosts(params.key ?: 0).run {
            // A failure becomes an error carrying the response message. A success becomes a page
            // with no previous key, so paging only moves forward. A null next value ends the list,
            // and null posts give an empty page.
            when(this) {
                is ApiResponse.Failure -> LoadResult.Error(Throwable(message()))
                is ApiResponse.Success -> LoadResult.Page(
                    data = data.posts?.onEach {
                        it.post?.run {
                            // Each post's tags are replaced in place with a shuffled copy.
                            tags = tags?.shuffled()
                        }
                    } ?: emptyList(),
                    prevKey = null,
                    nextKey = data.next,
                )
            }
        }
    } catch (e: Exception) {
        // An exception thrown by the call also becomes an error result.
        LoadResult.Error(e)
    }

    /**
     * A null refresh key makes a refresh restart from key 0.
     */
    override fun getRefreshKey(state: PagingState<Int, SquarePostsData.Post>): Int? = null
}
