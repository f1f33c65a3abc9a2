package com.zenbeno.ui.pages.Navi.SquarePage

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.ui.MainActivity
import com.zenbeno.ui.pages.Navi.idleUntil
import com.zenbeno.ui.pages.Navi.portalData
import com.zenbeno.ui.pages.Navi.standInWithToken
import imageviewer.ImageViewerVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SquareTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() = standInWithToken()

    @Test
    fun squareShowsThemesEditorsAndPostsAndAPostsImagesOpenTheViewer() {
        val vm = SquareVM()
        val viewer = ImageViewerVM()
        rule.runOnUiThread {
            rule.activity.setContent { SquarePage(AppNavController(rememberNavController()), vm, viewer) }
        }
        assertTrue(rule.idleUntil { vm.pageState.value == LoadingState.FINISHED })
        // the featured theme has three games or more, and is not among the other themes
        val featured = vm.selectedTheme.value!!
        assertTrue((featured.games?.size ?: 0) >= 3)
        assertTrue(vm.themes.value!!.none { it.id == featured.id })
        assertEquals(3, vm.editors.value?.size)
        val ids = mutableListOf<Int?>()
        var key: Int? = null
        runBlocking {
            do {
                val page = SquarePagingSource(vm.repository).load(if (key == null) PagingSource.LoadParams.Refresh(null, 5, false)
                    else PagingSource.LoadParams.Append(key!!, 5, false)) as PagingSource.LoadResult.Page
                ids += page.data.map { it.post?.id }
                key = page.nextKey
            } while (key != null)
        }
        assertEquals(portalData("square-posts.json").length(), ids.distinct().size)

        // the posts come page by page as the list scrolls; the first post's images open the viewer
        assertTrue(rule.idleUntil { runCatching { rule.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(3) }.isSuccess })
        assertTrue(rule.idleUntil { rule.onAllNodesWithText("看完整图集").fetchSemanticsNodes().isNotEmpty() })
        rule.onAllNodesWithText("看完整图集")[0].performClick()
        assertTrue(rule.idleUntil { viewer.isVisible.value })
        val posts = portalData("square-posts.json")
        val first = posts.getJSONObject(0).getJSONObject("post").getJSONArray("games").getJSONObject(0)
        assertEquals(first.getInt("id"), viewer.images.first().id)
    }
}
