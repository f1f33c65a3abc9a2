/*
 * Loads game details from the server through GameDetailVM and runs the page's download action on a
 * loaded game. load waits with StartHarness.idleUntil until the detail arrives. downloads reads a
 * game's download counter from the server at the URL named by the ServerSetting.KEY system
 * property, so a test can see the count rise. Robolectric's shadow of the application shows which
 * activity the action started.
 */
package com.zenbeno.ui.routes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.zenbeno.global.ServerSetting
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.start.StartHarness
import com.zenbeno.ui.composeModel.GameDetailData
import com.zenbeno.ui.pages.GameDetailPage.DownloadClickAction
import com.zenbeno.ui.pages.GameDetailPage.GameDetailVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class GameDetailTest : RoutesTestBase() {
    /**
     * Fetched on each access rather than stored.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The list item scope that the download action is given (it lays nothing out). */
    private val itemScope = object : LazyItemScope {
        // Each modifier is returned unchanged.
        override fun Modifier.fillParentMaxSize(fraction: Float) = this
        override fun Modifier.fillParentMaxWidth(fraction: Float) = this
        override fun Modifier.fillParentMaxHeight(fraction: Float) = this
    }

    private fun load(id: Int): GameDetailData {
        val vm = GameDetailVM()
        vm.fetchGameDetail(id)
        // Fails the test if no detail arrives in time, so the !! below is only reached with a
        // value.
        assertTrue(StartHarness.idleUntil { vm.gameDetail.value != null })
        return vm.gameDetail.value!!
    }

    /**
     * The path is appended to the property's value as it stands. The reply is a bare number, and
     * trim drops surrounding whitespace before parsing.
     */
    private fun downloads(id: Int): Int =
        URL(System.getProperty(ServerSetting.KEY) + "standin/portal/downloads/$id").readText().trim().toInt()

    @Test
    fun aGameOpensWithImagesCommentsHotAndOtherGamesAndEditors() {
        val detail = load(1002)
        assertEquals("龙之谷传说", detail.app?.name)
        assertEquals(3, detail.app?.banner?.size)
        assertEquals("小编糖糖", detail.app?.poster?.name)
        assertEquals(6, detail.hotdownload?.size)
        assertTrue(detail.otherapp!!.flatten().isNotEmpty())
        // None of the comment editors may be the game's own poster.
        assertTrue(detail.cmtsposters!!.none { it.id == detail.app?.poster?.id })
    }

    @Test
    fun downloadOpensTheLinkAndCountsIt() {
        val game = load(1001).app!!
        // The count is read before the click, so a rise of exactly one is the action's own.
        val before = downloads(1001)
        val showError = mutableStateOf(false)
        DownloadClickAction(itemScope, app, showError).invoke(game)
        // The server's counter is updated asynchronously, so the test polls it.
        assertTrue(StartHarness.idleUntil { downloads(1001) == before + 1 })
        // The started activity's data is the game's Android path code.
        assertEquals(game.path?.adr?.code, shadowOf(app).nextStartedActivity.dataString)
        assertTrue(SystemSP.mktHasDownloaded)
        assertFalse(showError.value)
    }

    @Test
    fun aGameWithoutAnAddressShowsTheError() {
        // For game 1026 the action has to set the error flag and start no activity.
        val game = load(1026).app!!
        val showError = mutableStateOf(false)
        DownloadClickAction(itemScope, app, showError).invoke(game)
        assertTrue(showError.value)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
