/*
 * Fetches the result for tag 16 through TagResultVM and waits for FINISHED. It checks that the
 * latest games all carry the tag's label while the related labels leave it out, and that related
 * label ids are present.
 */
package com.zenbeno.ui.routes

import com.zenbeno.enumObject.LoadingState
import com.zenbeno.start.StartHarness
import com.zenbeno.ui.pages.TagResultPage.TagResultVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TagResultTest : RoutesTestBase() {
    @Test
    fun aTagShowsItsGamesAndRelatedTagsWithoutItself() {
        val vm = TagResultVM()
        vm.fetchTagResult(16, "解谜")
        assertTrue(StartHarness.idleUntil { vm.loadingState.value == LoadingState.FINISHED })
        val result = vm.tagResultState.value!!
        assertTrue(result.latest!!.isNotEmpty())
        // Every latest game has to list the queried label among its indexed labels.
        assertTrue(result.latest!!.all { game -> game.indexedLabels().any { it.label == "解谜" } })
        assertFalse("解谜" in result.labels!!)
        assertTrue(result.label_ids!!.isNotEmpty())
    }
}
