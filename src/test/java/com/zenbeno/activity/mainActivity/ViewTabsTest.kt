/*
 * Checks MainActivity's tabs and the view models behind each tab against the server whose address
 * ServerSetting.KEY carries. Before each test the API host is fixed and a token is fetched, since
 * the tab endpoints are called with it. AdManager's data is then set per test, because an optional
 * fifth tab comes from its tab list. Activity tests build MainActivity through Robolectric and
 * read its views. View-model tests build a view model on the Application, trigger loads, and poll
 * with StartHarness.idleUntil until loading ends and the list reaches an expected size.
 */
package com.zenbeno.activity.mainActivity

import android.app.Application
import android.view.KeyEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.activity.mainActivity.gameLibraryFragment.adultContentFragment.AdultContentViewModel
import com.zenbeno.activity.Steps
import com.zenbeno.activity.mainActivity.homeFragment.adapters.GameRankingVH
import com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment.MobileGamesFragment
import com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment.MobileGamesViewModel
import com.zenbeno.activity.mainActivity.squareFragment.SquareViewModel
import com.zenbeno.activity.mainActivity.themeNightFragment.ThemeNightFragment
import com.zenbeno.activity.mainActivity.themeNightFragment.ThemeNightViewModel
import com.zenbeno.api.ApiClient
import com.zenbeno.api.LandingApi
import com.zenbeno.globalData.TokenEntity
import com.zenbeno.global.ServerSetting
import com.zenbeno.globalData.AdManager
import com.zenbeno.model.GlobalAdData
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** MainActivity's tabs and the data of each tab, against the stand-in's View-layer endpoints. */
@RunWith(RobolectricTestRunner::class)
class ViewTabsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun standIn() {
        // The system property points the app at StartHarness.server. It has to be set before any
        // request is made.
        System.setProperty(ServerSetting.KEY, StartHarness.server.baseUrl())
        ApiClient.baseUrl = "https://api-2.portal-hosts.example/h2/"
        TokenEntity.token = ""
        // The test waits for the token here, so no test begins with an empty token.
        LandingApi.getToken().subscribe { TokenEntity.token = it.token }
        assertTrue(StartHarness.idleUntil { TokenEntity.token.isNotEmpty() })
    }

    /**
     * Only title, url and app vary. The two empty strings fill the remaining fields.
     */
    private fun tab(title: String, url: String?, app: String?) = GlobalAdData.Tab(app, "", title, url, "")

    /**
     * Reads each tab's label from the tab_text view inside its custom view, in tab order.
     */
    private fun labels(activity: MainActivity) = (0 until activity.binding.tabLayout.tabCount).map {
        activity.binding.tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_text).text.toString()
    }

    @Test
    fun sponsoredTabPrefersOneWithAnAddressAndFollowsTheFourTabs() {
        // One tab has only an app, the other only an address. The addressed one is expected as the
        // fifth tab, after the four fixed ones, even though it comes second in the list.
        AdManager.setAdData(GlobalAdData(null, null, listOf(tab("只有应用", null, "app://x"), tab("网址广告", "https://ad.example/", null))))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("首页", "游戏库", "主题夜", "广场", "网址广告"), labels(activity))
    }

    @Test
    fun appOnlySponsoredTabWhenNoneHasAnAddress() {
        // When no tab has an address, the app-only tab is still added last.
        AdManager.setAdData(GlobalAdData(null, null, listOf(tab("只有应用", null, "app://x"))))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("只有应用", labels(activity).last())
    }

    @Test
    fun selectingATabShowsOnlyItsFragmentAndDoubleBackExits() {
        // No ad tabs, so only the four fixed tabs exist, with fragment tags "0" to "3".
        AdManager.setAdData(GlobalAdData(null, null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainActivity.Navigator2.selectTab(2)
        StartHarness.idleUntil(1_000)
        // Only the selected tab's fragment may be visible: index 2 gives tag "2", and the other
        // three must be hidden.
        val shown = activity.supportFragmentManager.fragments.filter { it.tag in listOf("0", "1", "2", "3") && !it.isHidden }
        assertEquals(listOf("2"), shown.map { it.tag })
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back press does not finish the activity. A second press straight after does.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertFalse(activity.isFinishing)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(activity.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeTabShowsTheStandInSections() {
        AdManager.setAdData(GlobalAdData(null, null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The home list needs at least five sections before the banner is checked.
        assertTrue(StartHarness.idleUntil { (list.adapter?.itemCount ?: 0) >= 5 })
        // the banner shows the stand-in's pictures (whichever of the three it has turned to)
        assertTrue(StartHarness.idleUntil { (1..3).any { StartHarness.shows(list, "img/banner-$it.png") } })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRankingNumbersEachGameByItsPlace() {
        AdManager.setAdData(GlobalAdData(null, null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(StartHarness.idleUntil { (home.adapter?.itemCount ?: 0) >= 5 })
        // Lays the list out 5000 px tall so the ranking section gets an attached view holder.
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, and
        // firstNotNullOf throws if no GameRankingVH is found.
        home.measure(0, 0); home.layout(0, 0, 320, 5000)
        val ranking = (0 until home.adapter!!.itemCount).firstNotNullOf { home.findViewHolderForAdapterPosition(it) as? GameRankingVH }
        assertTrue(StartHarness.idleUntil { ranking.adapter.itemCount == 10 })
        val names = (0 until 10).map {
            // Binds each row into a fresh holder instead of relying on the inner list's layout, so
            // all ten names can be read whatever fits on screen.
            val holder = ranking.adapter.createViewHolder(ranking.binding.recyclerView, 0)
            ranking.adapter.bindViewHolder(holder, it)
            holder.itemView.findViewById<TextView>(R.id.tv_name).text.toString()
        }
        // Three recommended games, each beside a daily one, then the daily ones in pairs.
        assertEquals(listOf("荐 深海探险", "1. 星际殖民", "荐 甜点物语", "2. 古墓谜踪", "荐 海岛大亨", "3. 王国纪元",
            "4. 萌宠农场", "5. 樱花物语", "6. 机甲风暴", "7. 魔法学院"), names)
    }

    @Test
    fun gameLibraryTabListsTheFirstPageOnce() {
        AdManager.setAdData(GlobalAdData(null, null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.tabLayout.getTabAt(1)!!.select()
        // The count line appears once the library's first page data has arrived.
        assertTrue(StartHarness.idleUntil { Steps.shows(activity, "共有 27 款游戏") })
        // the page data and the filters' first load both ask for page 0; one page is listed
        StartHarness.idleUntil(2_000)
        // Ten distinct names out of ten shows that the second answer for page 0 did not add the
        // same games again.
        val games = activity.supportFragmentManager.findFragmentByTag("1")!!.childFragmentManager.fragments
            .filterIsInstance<MobileGamesFragment>().single().viewModel.gameList.value!!
        assertEquals(10, games.size)
        assertEquals(10, games.map { it.name }.distinct().size)
    }

    @Test
    fun mobileGamesFilterByTypeSortNewestFirstAndPage() {
        val vm = MobileGamesViewModel(app)
        // With typeId 1, the test expects six games, each whose first label starts with "1",
        // sorted by time from newest to oldest.
        vm.typeId.value = 1
        vm.getGameData(0)
        assertTrue(StartHarness.idleUntil { !vm.loading && vm.gameList.value?.isNotEmpty() == true })
        val typed = vm.gameList.value!!
        assertEquals(6, vm.totalCount)
        assertTrue(typed.all { it.label[0][0] == "1" })
        assertEquals(typed.map { it.time }.sortedDescending(), typed.map { it.time })

        vm.typeId.value = 0
        // Clearing the filter needs reset before loading from offset 0 again. After that first
        // page, vm.offset points at the next one, so the second call appends ten more: 10, then
        // 20, of 27.
        vm.reset()
        vm.getGameData(0)
        assertTrue(StartHarness.idleUntil { !vm.loading && vm.gameList.value?.size == 10 })
        vm.getGameData(vm.offset)
        assertTrue(StartHarness.idleUntil { !vm.loading && vm.gameList.value?.size == 20 })
        assertEquals(27, vm.totalCount)
    }

    @Test
    fun aFilterChosenWhileAPageLoadsListsOnlyItsGames() {
        val vm = MobileGamesViewModel(app)
        vm.getGameData(0)
        assertTrue(StartHarness.idleUntil { !vm.loading && vm.gameList.value?.size == 10 })
        vm.getGameData(vm.offset) // the second page is on its way when the filter changes
        // The filter changes and reset runs while page two is still in flight. The list must end
        // with only the six type-1 games, so the late page-two answer is not appended.
        vm.typeId.value = 1
        vm.reset()
        vm.getGameData(0)
        assertTrue(StartHarness.idleUntil { !vm.loading && vm.gameList.value?.isNotEmpty() == true })
        assertEquals(6, vm.gameList.value!!.size)
        assertTrue(vm.gameList.value!!.all { it.label[0][0] == "1" })
    }

    @Test
    fun adultContentPagesUntilTheTotal() {
        val vm = AdultContentViewModel(app)
        // Each call appends the next page of ten. With a total of 20, two calls reach it.
        vm.loadAdultData()
        assertTrue(StartHarness.idleUntil { vm.adultData.value?.size == 10 })
        vm.loadAdultData()
        assertTrue(StartHarness.idleUntil { vm.adultData.value?.size == 20 })
        assertEquals(20, vm.total)
    }

    @Test
    fun themeNightLoadsAdsAndThemesUntilAnEmptyBatch() {
        val vm = ThemeNightViewModel(app)
        // Loading starts when the view model is built: four themes and the ads arrive without any
        // call.
        assertTrue(StartHarness.idleUntil { vm.themesLiveData.value?.size == 4 && vm.adsLiveData.value?.isNotEmpty() == true })
        vm.loadNextPage()
        // The next batch comes back empty, and that empty batch is what sets isLastPage.
        assertTrue(StartHarness.idleUntil { vm.isLastPage })
    }

    @Test
    fun themeNightViewMadeAgainWhileABatchLoadsKeepsTheFirstBatch() {
        AdManager.setAdData(GlobalAdData(null, null, null))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("2") as ThemeNightFragment
        val vm = fragment.viewModel
        assertTrue(StartHarness.idleUntil { !vm.isLoading && vm.themesLiveData.value?.size == 4 })
        vm.loadNextPage() // the next batch is on its way when the view is made again
        // Detaching and attaching rebuilds only the fragment's view while the batch is in flight.
        // The view model outlives that, so after the batch ends it still has the first four
        // themes, and offset is expected to be 10.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertTrue(StartHarness.idleUntil { !vm.isLoading && vm.themesLiveData.value?.size == 4 })
        assertEquals(10, vm.offset)
    }

    @Test
    fun squareKeepsItsHeaderAndAppendsPosts() {
        val vm = SquareViewModel(app)
        // The first load fills squareData, including its recommend header, plus ten posts. The
        // second load appends ten more while the header stays.
        vm.loadSquareData()
        assertTrue(StartHarness.idleUntil { vm.gameList.value?.size == 10 })
        assertTrue(vm.squareData.value!!.recommend!!.isNotEmpty())
        vm.loadSquareData()
        assertTrue(StartHarness.idleUntil { vm.gameList.value?.size == 20 })
    }
}
