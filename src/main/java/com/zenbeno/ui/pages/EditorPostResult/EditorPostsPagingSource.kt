/*
 * Loads pages of posts for one editorId. It passes the page key to the repository and takes the
 * next key straight from the response's next field, so the server decides when paging ends. Before
 * a page is returned, each post's tags are replaced with a list copy made by toList. Failures and
 * thrown exceptions become LoadResult.Error, and a refresh restarts from key 0.
 */
package com.zenbeno.ui.pages.EditorPostResult

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zenbeno.ui.composeModel.SquarePostsData
import com.zenbeno.ui.composeRepository.EditorPostsRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

class EditorPostsPagingSource(
    private val editorId: Int, private val repository: EditorPostsRepository
) : PagingSource<Int, SquarePostsData.Post>() {

    override fun getRefreshKey(state: PagingState<Int, SquarePostsData.Post>): Int? {
        // Refreshes always start over from the beginning.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SquarePostsData.Post> {
        return try {
            // Start refresh at 0 if undefined.
            val page = params.key ?: 0
            val response = repository.getPosts(editorId, page)

            when (response) {
                is ApiResponse.Success -> {
                    val data = response.data
                    data.posts?.forEach {
                        it.post?.let { post ->
                            post.tags = post.tags?.toList()
                        }
                    }
                    // A null posts list gives an empty page, a null next ends forward loading, and
                    // no previous key is ever set.
                    LoadResult.Page(
                        data = data.posts ?: listOf(), prevKey = null, nextKey = data.next
                    )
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
