/*
 * Loads theme 401 through ThemeVM, waits for FINISHED, and checks the article title and its games'
 * names.
 */
package com.zenbeno.ui.routes

import com.zenbeno.enumObject.LoadingState
import com.zenbeno.start.StartHarness
import com.zenbeno.ui.pages.ThemePage.ThemeVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeTest : RoutesTestBase() {
    @Test
    fun aThemeLoadsItsArticleAndGames() {
        val vm = ThemeVM()
        vm.fetchThemeData(401)
        assertTrue(StartHarness.idleUntil { vm.loadingState.value == LoadingState.FINISHED })
        val article = vm.themeData.value!!.article!!
        assertEquals("像素情怀", article.title)
        // The list comparison also checks that the games come in this order.
        assertEquals(listOf("迷雾之城", "时空旅人", "王国纪元"), article.data!!.map { it.app?.name })
    }
}
