/*
 * Checks the game library against the server's portal data. Expected results are worked out here
 * from library-games.json and compared with what GameLibraryPagingSource returns and with what
 * GameLibraryPage and its view model show after filter choices. The rules run in order so that the
 * app's API host is set before the activity starts. setUp then fetches a fresh token before each
 * test. The UI tests wait with idleUntil because the view model's state arrives asynchronously.
 */
package com.zenbeno.ui.pages.Navi.gameLibrary

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.paging.PagingSource
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.ui.MainActivity
import com.zenbeno.ui.composeModel.HomeData
import com.zenbeno.ui.composeRepository.GameLibraryRepository
import com.zenbeno.ui.pages.Navi.idleUntil
import com.zenbeno.ui.pages.Navi.portalData
import com.zenbeno.ui.pages.Navi.standInFirst
import com.zenbeno.ui.pages.Navi.standInWithToken
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameLibraryTest {
    /**
     * Order 0 makes this rule wrap the compose rule, so its before() runs ahead of the activity's
     * launch.
     */
    @get:Rule(order = 0)
    val standIn = standInFirst()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() = standInWithToken()

    /**
     * Every game object in the data file, in file order. All expected results below are derived
     * from this list, not from the app.
     */
    private fun games(): List<JSONObject> = portalData("library-games.json").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /**
     * True when the game's tags array holds the id. A game with an empty array matches no tag.
     */
    private fun JSONObject.hasTag(tag: Int) = getJSONArray("tags").let { t -> (0 until t.length()).any { t.getInt(it) == tag } }

    @Test
    fun aSortTypeAndTagListTheMatchingGamesInOrderPageByPage() = runBlocking {
        val category = 1
        // The expected ids are the games of category 1 that carry tag 12, ordered by downloads
        // from high to low; the test holds the source built with 1, 2, 10 and 12 to exactly this
        // list.
        val expected = games().filter { it.getInt("category") == category && it.hasTag(12) }
            .sortedByDescending { it.getInt("downloads") }.map { it.getInt("id") }
        val source = GameLibraryPagingSource(GameLibraryRepository(), category, 2, 10, 12) {}
        // The whole expected list is compared with a single refresh page, so every match has to
        // come back in the first load.
        val page = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(expected, page.data.map { it.id })

        // all games by score, three pages of ten
        val all = GameLibraryPagingSource(GameLibraryRepository(), 0, 3, 10, 0) {}
        // Refresh first, then Append with the previous nextKey until it is null. Pages are
        // collected in order, so a repeated or skipped game breaks the equality below.
        val ids = mutableListOf<Int?>()
        var next: Int? = null
        do {
            val p = all.load(if (next == null) PagingSource.LoadParams.Refresh(null, 10, false)
                else PagingSource.LoadParams.Append(next, 10, false)) as PagingSource.LoadResult.Page
            ids += p.data.map { it.id }
            next = p.nextKey
        } while (next != null)
        // Category 0, tag 0 and sort value 3 are expected to give every game in the file, highest
        // score first.
        assertEquals(games().sortedByDescending { it.getDouble("score") }.map { it.getInt("id") }, ids)
    }

    @Test
    fun anEmptyChoiceShowsTheNoGameItemAndTheDisplayModeIsKept() {
        // The view model is built here and handed to the page, so the test can read its state and
        // call selectFilter itself.
        val vm = GameLibraryVM()
        rule.runOnUiThread { rule.activity.setContent { GameLibraryPage(vm, AppNavController(rememberNavController())) } }
        // The first load has to finish before the filters are read, because the filter lists
        // arrive with it.
        rule.idleUntil { vm.loadingState.value == LoadingState.FINISHED }
        // a type and a tag that no game has together
        val filters = vm.filters.value!!
        // Pairs every category after the first with every tag after the first. It keeps the first
        // pair that no game has together; if every pair is held by some game, first throws and the
        // test fails.
        val (type, tag) = filters.categories!!.drop(1).flatMap { c -> filters.gameTags!!.drop(1).map { c to it } }
            .first { (c, t) -> games().none { it.getInt("category") == c.id && it.hasTag(t.id) } }
        vm.selectFilter(GameLibraryVM.TYPE, type)
        vm.selectFilter(GameLibraryVM.TAG, tag)
        // The page's list takes the new (empty) paging data a little after the count is in.
        rule.idleUntil { vm.gameCount.value == 0 && rule.onAllNodesWithText("查无资料，请试试看其他条件").fetchSemanticsNodes().isNotEmpty() }
        // idleUntil's result is ignored above, so this assertion is what fails when the text never
        // appears.
        rule.onNodeWithText("查无资料，请试试看其他条件").assertExists()

        // Each toggle writes the mode to SystemSP at once, and it is read back as GRID and then
        // LIST.
        rule.onNodeWithContentDescription("Grid").performClick()
        assertEquals("GRID", SystemSP.gameLibraryDisplayMode)
        rule.onNodeWithContentDescription("List").performClick()
        assertEquals("LIST", SystemSP.gameLibraryDisplayMode)
    }

    @Test
    fun aTagChosenOutsideTheLibraryIsAppliedWhenItsOverviewArrives() {
        val vm = GameLibraryVM()
        // The tag is chosen before the page exists. The view model has to keep it until the filter
        // overview loads.
        vm.selectTag(12, HomeData.Category("中文", 12))
        rule.runOnUiThread { rule.activity.setContent { GameLibraryPage(vm, AppNavController(rememberNavController())) } }
        // The expected count is every game with tag 12 in any category.
        val expected = games().count { it.hasTag(12) }
        // Fails if the count is not reached within idleUntil's default 15 seconds.
        assertTrue(rule.idleUntil { vm.gameCount.value == expected })
        // The TAG slot has to record tag id 12 once the overview has been applied.
        assertEquals(12, vm.tags.value?.get(GameLibraryVM.TAG)?.tagId)
    }
}
