package com.zenbeno.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.activity.categoryGamesActivity.CategoryGamesActivity
import com.zenbeno.activity.categoryIntroductionsActivity.CategoryIntroductionsActivity
import com.zenbeno.activity.editorActivity.EditorActivity
import com.zenbeno.activity.gameDetailsActivity.GameDetailsActivity
import com.zenbeno.activity.mainActivity.MainActivity
import com.zenbeno.activity.tagResultActivity.TagResultActivity
import com.zenbeno.activity.themeDetailActivity.ThemeDetailActivity
import com.zenbeno.api.ApiClient
import com.zenbeno.start.StartHarness
import com.zenbeno.ui.pages.Navi.standInWithToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The View layer's detail pages against the server stand-in: a game from a tab, its download and
 * back; an editor, a tag, a theme and two categories, paging where the page pages; unknown names.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewPagesTest {

    @Before
    fun pointAtStandIn() {
        standInWithToken()
        ApiClient.baseUrl = StartHarness.server.baseUrl()
    }

    private inline fun <reified A : Activity> open(extra: String, value: String): A {
        val intent = Intent(ApplicationProvider.getApplicationContext(), A::class.java).putExtra(extra, value)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    private fun count(list: RecyclerView) = list.adapter?.itemCount ?: 0

    /** Scrolls the list to its end, as a finger would, so its scroll listener hears it. */
    private fun scrollDown(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 470)
        list.scrollBy(0, 100_000)
    }

    /** The clickable view that shows [text] (the view itself or the row around it). */
    private fun clickable(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) {
            var v: View? = root
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            return v
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) clickable(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun aGameFromTheHomeTabOpensWithItsDetailsDownloadsAndGoesBack() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(StartHarness.idleUntil { clickable(main.window.decorView, "星海远征") != null })
        clickable(main.window.decorView, "星海远征")!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(GameDetailsActivity::class.java.name, intent.component?.className)

        val details = Robolectric.buildActivity(GameDetailsActivity::class.java, intent).setup().get()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(details).contains("星海远征：角色扮演类游戏，好评如潮。\n★ 8.5") })
        StartHarness.screenshot(details, "view-game-details")
        assertTrue("a group of tag ids is no chip", StartHarness.texts(details).none { it == "13" })
        details.findViewById<View>(R.id.tv_download).performClick()
        val download = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals(StartHarness.server.baseUrl() + "download/1001.apk", download.dataString)
        clickable(details.window.decorView, "角色扮演")!!.performClick()
        assertEquals("角色扮演", shadowOf(details).nextStartedActivity.getStringExtra("categoryName"))
        details.binding.includeToolbar.btnCloseContainer.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(details).nextStartedActivity.component?.className)
    }

    @Test
    fun aGameWithoutAnAndroidDownloadShowsTheNotSupportedDialog() {
        val details = open<GameDetailsActivity>("gameName", "花园小镇")
        assertTrue(StartHarness.idleUntil { count(details.binding.rvContent) > 0 })
        details.findViewById<View>(R.id.tv_download).performClick()
        val dialog = StartHarness.dialogs().single { it is com.zenbeno.dialog.GameUnSupportPlatformDialog }
        dialog.findViewById<View>(R.id.ct_center).performClick()
        assertEquals(StartHarness.server.baseUrl() + "download/1026.ipa", shadowOf(details).nextStartedActivity.dataString)
    }

    @Test
    fun anUnknownGameLeavesThePageEmpty() {
        val details = open<GameDetailsActivity>("gameName", "没有这款游戏")
        StartHarness.idleUntil(2_000)
        assertEquals(0, count(details.binding.rvContent))
    }

    @Test
    fun anEditorShowsTheirGamesAndPagesOnScroll() {
        val editor = open<EditorActivity>("editorName", "小编阿星")
        assertTrue(StartHarness.idleUntil { count(editor.binding.rvApps) == 10 })
        assertTrue(StartHarness.texts(editor).contains("资深玩家，专注角色扮演"))
        StartHarness.screenshot(editor, "view-editor")
        scrollDown(editor.binding.rvApps)
        assertTrue(StartHarness.idleUntil { count(editor.binding.rvApps) == 12 })
    }

    @Test
    fun aTagShowsItsGamesRelatedTagsAndApps() {
        val tag = open<TagResultActivity>("tagName", "解谜")
        val topics = tag.binding.includeTopics
        assertTrue(StartHarness.idleUntil { count(topics.rvTopics) > 0 })
        assertTrue(count(topics.rvTags) > 0 && count(tag.binding.includeApps.rvApps) > 0)
        assertEquals(0, topics.clContent.childCount - 3)
        StartHarness.screenshot(tag, "view-tag-result")
    }

    @Test
    fun anUnknownTagKeepsItsLoadingView() {
        val tag = open<TagResultActivity>("tagName", "没有这个标签")
        StartHarness.idleUntil(2_000)
        assertEquals(4, tag.binding.includeTopics.clContent.childCount)
        assertEquals(0, count(tag.binding.includeTopics.rvTopics))
    }

    @Test
    fun aThemeShowsItsArticleAndGames() {
        val theme = open<ThemeDetailActivity>("themeName", "烧脑解谜")
        assertTrue(StartHarness.idleUntil { count(theme.binding.rvContent) >= 2 })
        assertTrue(StartHarness.texts(theme).contains("烧脑解谜"))
        StartHarness.screenshot(theme, "view-theme-detail")
    }

    @Test
    fun aCategoryShowsItsGamesAndAsksNoMoreOnceAllAreLoaded() {
        val category = open<CategoryGamesActivity>("categoryName", "二次元")
        assertTrue(StartHarness.idleUntil { count(category.binding.recyclerView) == 10 })
        StartHarness.screenshot(category, "view-category-games")
        assertEquals(10, category.viewModel.total)
        scrollDown(category.binding.recyclerView)
        assertTrue(!category.viewModel.loading && category.viewModel.offset == 10)
    }

    @Test
    fun aCategorysIntroductionsShowItsPosts() {
        val category = open<CategoryIntroductionsActivity>("categoryName", "联机")
        assertTrue(StartHarness.idleUntil { count(category.binding.recyclerView) == 4 })
        assertTrue(StartHarness.texts(category).contains("#联机"))
        StartHarness.screenshot(category, "view-category-introductions")
    }
}
