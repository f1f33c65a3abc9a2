/*
 * Runs HomePage inside a Compose rule's MainActivity against the local server. standInFirst is the
 * outer rule, so the server is ready before the activity starts, and standInWithToken runs before
 * each test. One test checks the feed, the ad popup's paging and closing, and the QR dialog.
 * Another checks that no popup loads once AdManager's count is already 3, and a third checks
 * HomeVM.pairRanking on hand-built lists. AdManager's fields outlive a single test, so each test
 * that relies on them sets them first.
 */
package com.zenbeno.ui.pages.Navi.HomePage

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.globalData.AdManager
import com.zenbeno.start.StartHarness
import com.zenbeno.ui.MainActivity
import com.zenbeno.ui.composeModel.HomeData
import com.zenbeno.ui.pages.Navi.idleUntil
import com.zenbeno.ui.pages.Navi.standInFirst
import com.zenbeno.ui.pages.Navi.standInWithToken
import imageviewer.ImageViewerVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Order 0 wraps order 1, so this rule's setup runs before the activity rule launches
     * MainActivity.
     */
    @get:Rule(order = 0)
    val standIn = standInFirst()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() = standInWithToken()

    /**
     * Replaces the activity's content with HomePage alone, using a fresh NavController and the
     * given view model. It runs on the UI thread because setContent must.
     */
    private fun showHome(vm: HomeVM) = rule.runOnUiThread {
        rule.activity.setContent {
            val nav = rememberNavController()
            HomePage(AppNavController(nav), nav, vm, ImageViewerVM())
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeShowsTheFeedTheAdPopupAndTheQrDialog() {
        // Resets AdManager so the popup logic starts fresh with a count of 0, under its limit;
        // showing the popup once must then bring the count to 1.
        AdManager.isInitialized = false
        AdManager.showCount = 0
        val vm = HomeVM()
        showHome(vm)
        assertTrue(rule.idleUntil { vm.loadingState.value == LoadingState.FINISHED })
        val home = vm.homeData.value!!
        assertEquals(3, home.banners?.size)
        // Comparing the list with its own copy sorted newest first by releaseDate fails if the
        // server's order is lost.
        assertEquals(home.latestGames, home.latestGames?.sortedByDescending { it.releaseDate })
        assertTrue(vm.posts.value.isNotEmpty())
        assertEquals(4, home.themes?.size)
        assertEquals(4, home.posts?.size)

        // the ad popup, its ads from the stand-in, and its closing
        assertTrue(rule.idleUntil { rule.onAllNodesWithText("热门推荐1").fetchSemanticsNodes().isNotEmpty() })
        assertEquals(1, AdManager.showCount)
        // its pictures are the stand-in's (base64 text of a PNG, as the Glide module reads it)
        assertTrue(rule.idleUntil { StartHarness.dialogs().any { StartHarness.shows(it.window!!.decorView, "img/pop-1.png") } })
        // fifteen ads, six a page: 下一批 shows the next six, 上一批 goes back
        fun shown(title: String) = rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty()
        rule.onNodeWithText("下一批").performClick()
        // Requiring 热门推荐1 to be gone shows that the next six replace the first page rather than
        // being added below it.
        assertTrue(rule.idleUntil { shown("热门推荐7") && shown("热门推荐12") && !shown("热门推荐1") })
        rule.onNodeWithText("上一批").performClick()
        assertTrue(rule.idleUntil { shown("热门推荐1") && !shown("热门推荐7") })
        rule.onNode(hasContentDescription("关闭")).performClick()
        assertTrue(rule.idleUntil { rule.onAllNodesWithText("热门推荐1").fetchSemanticsNodes().isEmpty() })

        // the QR button is the toolbar's clickable at the top right
        val width = rule.activity.window.decorView.width
        // The QR button is found by position: the first clickable node whose top is above 200 px
        // and whose left edge is past half the window's width. If none matches, indexOfFirst
        // returns -1 and the next line fails.
        val index = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .indexOfFirst { it.boundsInRoot.top < 200f && it.boundsInRoot.left > width / 2f }
        rule.onAllNodes(hasClickAction())[index].performClick()
        rule.onNodeWithText("保存二维码").assertExists()
    }

    @Test
    fun theInitialAdPopupShowsAtMostThreeTimesAProcess() {
        AdManager.isInitialized = false
        // A count of 3 is the limit. With both flows reset to false, the popup must neither start
        // loading nor become ready, and the count must not move.
        AdManager.showCount = 3
        AdManager.loadingFlow.value = false
        AdManager.readyFlow.value = false
        showHome(HomeVM())
        // With a condition that is never true, this simply runs the UI for the full 3 s.
        rule.idleUntil(3_000) { false }
        assertFalse(AdManager.loadingFlow.value || AdManager.readyFlow.value)
        assertEquals(3, AdManager.showCount)
    }

    @Test
    fun rankingPairsEachRecommendedGameWithADailyOneThenTheDailyOnesInTwos() {
        // The id is also passed as the last argument, so each entry is built from one number.
        fun day(id: Int, name: String) = HomeData.Day(null, id, name, null, id)
        fun rec(id: Int, name: String) = HomeData.Recommend(null, null, id, name, id)
        val recommended = (1..6).map { rec(it, "r$it") }
        val daily = listOf(day(11, "r1")) + (12..19).map { day(it, "d$it") }
        // Worked case: the daily entry named r1 (id 11) is dropped, leaving 12..19. Rows pair
        // recommended 1..5 with daily 12..16, giving five rows. Recommended 6 and daily 17..19 are
        // unused.
        val rows = HomeVM.pairRanking(recommended, daily)
        // five recommended games, the daily game named like one of them is left out, ten games in all
        assertEquals(
            listOf(listOf(1, 12), listOf(2, 13), listOf(3, 14), listOf(4, 15), listOf(5, 16)),
            rows.map { row -> row.map { it.id } }
        )
        // Within each row, the recommended game always comes first.
        assertTrue(rows.all { it[0].isRecommend == true })
        // no recommended game: the daily ones in twos, an odd one left over is dropped
        assertEquals(listOf(listOf(12, 13), listOf(14, 15)), HomeVM.pairRanking(emptyList(), (12..16).map { day(it, "d$it") }).map { r -> r.map { it.id } })
    }
}
