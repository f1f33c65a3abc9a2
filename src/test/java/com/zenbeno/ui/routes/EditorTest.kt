package com.zenbeno.ui.routes

import androidx.paging.PagingSource
import com.zenbeno.ui.composeRepository.EditorPageRepository
import com.zenbeno.ui.composeRepository.EditorPostsRepository
import com.zenbeno.ui.pages.EditorPage.EditorPagingSource
import com.zenbeno.ui.pages.EditorPostResult.EditorPostsPagingSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorTest : RoutesTestBase() {
    @Test
    fun anEditorsGamesComeInPagesOfTen() = runBlocking {
        var poster: String? = null
        val source = EditorPagingSource(EditorPageRepository(), 302) { poster = it.poster?.name }
        val first = source.load(PagingSource.LoadParams.Refresh(null, 4, false)) as PagingSource.LoadResult.Page
        assertEquals("小编糖糖", poster)
        assertEquals(10, first.data.size)
        assertEquals(10, first.nextKey)
        val last = source.load(PagingSource.LoadParams.Append(10, 4, false)) as PagingSource.LoadResult.Page
        assertEquals(2, last.data.size)
        assertNull(last.nextKey)
    }

    @Test
    fun anEditorsPostsAreOnlyTheirs() = runBlocking {
        val source = EditorPostsPagingSource(301, EditorPostsRepository())
        val first = source.load(PagingSource.LoadParams.Refresh(null, 5, false)) as PagingSource.LoadResult.Page
        val rest = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 5, false)) as PagingSource.LoadResult.Page
        val posts = first.data + rest.data
        assertEquals(7, posts.size)
        assertTrue(posts.all { it.editor?.id == 301 })
        assertNull(rest.nextKey)
    }
}
