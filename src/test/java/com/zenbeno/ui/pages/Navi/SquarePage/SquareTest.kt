/*
 * Runs MainPage inside a Compose rule's MainActivity against the local server, switches to the 广场
 * tab, and checks SquareVM's featured theme, other themes and editors. It then pages
 * SquarePagingSource in fives until nextKey is null and counts the posts it returns. Finally it
 * scrolls the list, opens the first 看完整图集 and checks that one dialog appears, showing the first
 * post's first game title. standInFirst runs before the activity and standInWithToken before the
 * test.
 */
package com.zenbeno.ui.pages.Navi.SquarePage

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.globalData.AdManager
import com.zenbeno.ui.MainActivity
import com.zenbeno.ui.pages.Navi.MainPage
import com.zenbeno.ui.pages.Navi.idleUntil
import com.zenbeno.ui.pages.Navi.portalData
import com.zenbeno.ui.pages.Navi.standInFirst
import com.zenbeno.ui.pages.Navi.standInWithToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SquareTest {
    @get:Rule(order = 0)
    val standIn = standInFirst()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() = standInWithToken()

    @Test
    fun squareShowsThemesEditorsAndPostsAndAPostsImagesOpenTheViewer() {
        // the square tab of the portal's main page, whose home tab's entry pop-up stays off here
        AdManager.isInitialized = true
        rule.runOnUiThread {
            rule.activity.setContent { MainPage(viewModel(), AppNavController(rememberNavController())) }
        }
        rule.onNodeWithText("广场").performClick()
        // Reads the SquareVM held in the activity's ViewModelStore, creating it if none is there
        // yet.
        val vm = ViewModelProvider(rule.activity)[SquareVM::class.java]
        assertTrue(rule.idleUntil { vm.pageState.value == LoadingState.FINISHED })
        // the featured theme has three games or more, and is not among the other themes
        val featured = vm.selectedTheme.value!!
        assertTrue((featured.games?.size ?: 0) >= 3)
        // The featured theme must not appear again in the list of other themes.
        assertTrue(vm.themes.value!!.none { it.id == featured.id })
        assertEquals(3, vm.editors.value?.size)
        val ids = mutableListOf<Int?>()
        var key: Int? = null
        runBlocking {
            do {
                // A new source is built for each load on the view model's repository; all paging
                // state travels in the key.
                val page = SquarePagingSource(vm.repository).load(if (key == null) PagingSource.LoadParams.Refresh(null, 5, false)
                    else PagingSource.LoadParams.Append(key!!, 5, false)) as PagingSource.LoadResult.Page
                ids += page.data.map { it.post?.id }
                key = page.nextKey
            } while (key != null)
        }
        // Only distinct ids are counted, so an overlap between pages still passes, but the number
        // of distinct posts must match the file.
        assertEquals(portalData("square-posts.json").length(), ids.distinct().size)

        // the posts come page by page as the list scrolls; the first post's images open the viewer
        assertTrue(rule.idleUntil { runCatching { rule.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(3) }.isSuccess })
        assertTrue(rule.idleUntil { rule.onAllNodesWithText("看完整图集").fetchSemanticsNodes().isNotEmpty() })
        rule.onAllNodesWithText("看完整图集")[0].performClick()
        // one viewer opens, on the first post's first image
        assertTrue(rule.idleUntil { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() })
        // Exactly one dialog must open, not one per post or per image.
        assertEquals(1, rule.onAllNodes(isDialog()).fetchSemanticsNodes().size)
        val posts = portalData("square-posts.json")
        // The expected title is read from the same file the server serves: the first post's first
        // entry in its games array.
        val first = posts.getJSONObject(0).getJSONObject("post").getJSONArray("games").getJSONObject(0)
        rule.onNode(hasText(first.getString("title")) and hasAnyAncestor(isDialog())).assertExists()
    }
}
