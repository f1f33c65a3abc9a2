/*
 * Checks AdultVM and AdultPagingSource against the local server that standInWithToken sets up
 * before each test. The view model's overview and recommendations must both finish loading, with
 * the ranking in descending download order and the ad rotation wrapping around. Paging the source
 * to its end must then yield every id of adult-apps.json, in the file's order.
 */
package com.zenbeno.ui.pages.Navi.AdultPage

import androidx.paging.PagingSource
import com.zenbeno.enumObject.LoadingState
import com.zenbeno.start.StartHarness
import com.zenbeno.ui.composeRepository.AdultRepository
import com.zenbeno.ui.pages.Navi.portalData
import com.zenbeno.ui.pages.Navi.standInWithToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdultTest {
    @Before
    fun setUp() = standInWithToken()

    @Test
    fun adultZoneShowsItsVisualRecommendationsRankingsAndPagedApps() {
        val vm = AdultVM()
        vm.fetchOverview()
        vm.fetchRecommendations()
        assertTrue(StartHarness.idleUntil { vm.loadingState.value == LoadingState.FINISHED })
        val overview = vm.overview.value!!
        assertEquals("涩涩专区", overview.mainVisual.title)
        assertEquals(4, vm.recommendations.value?.size)
        // A missing download count is taken as 0, so entries without one still have to sit in
        // descending order.
        val whoKnows = overview.rankings.whoKnows.map { it.downloads ?: 0 }
        assertEquals(whoKnows.sortedDescending(), whoKnows)
        // the ads take turns in the ad rows
        assertEquals(vm.nextAd(0), vm.nextAd(overview.ads.size))

        val source = AdultPagingSource(AdultRepository())
        val ids = mutableListOf<Int?>()
        // A null key means the first load, so a Refresh with no key and 8 items is sent. Each
        // later load is an Append with the previous page's nextKey, and the loop stops when
        // nextKey is null.
        var key: Int? = null
        runBlocking {
            do {
                val page = source.load(if (key == null) PagingSource.LoadParams.Refresh(null, 8, false)
                    else PagingSource.LoadParams.Append(key!!, 8, false)) as PagingSource.LoadResult.Page
                ids += page.data.map { it.id }
                key = page.nextKey
            } while (key != null)
        }
        val apps = portalData("adult-apps.json")
        // The ids are compared in order, so a skipped, repeated or reordered entry across pages
        // fails the test.
        assertEquals((0 until apps.length()).map { apps.getJSONObject(it).getInt("id") }, ids)
    }
}
