/*
 * Shows one route's page on its own: a one-route NavHost on a plain ComponentActivity. show waits
 * up to eight seconds for an expected text, saves the screen with StartHarness.report, and then
 * asserts that the text appeared. Native graphics mode lets Robolectric draw real pixels for that
 * report.
 */
package com.zenbeno.ui.routes

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.start.StartHarness
import com.zenbeno.ui.pages.Navi.standInWithToken
import com.zenbeno.ui.pages.EditorPostResult.EditorPostsPage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A route's page on its own, with the stand-in's data: its texts and a screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RoutesWalkTest {
    private fun show(name: String, expect: String, page: @Composable (AppNavController) -> Unit) {
        // The token is fetched before the activity exists, so the page's first requests carry it.
        standInWithToken()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            val app = AppNavController(nav)
            // The single destination is also the start route, so the page shows at once.
            NavHost(nav, "page") { composable("page") { page(app) } }
        }
        val shown = StartHarness.idleUntil(8_000) { StartHarness.texts(activity).any { it.contains(expect) } }
        // The report is saved before the assertion, so the screen is kept even when the text is
        // missing.
        StartHarness.report(activity, name)
        assertTrue("$name shows $expect", shown)
    }

    @Test
    fun editorPosts() = show("routes-editor-posts", "迷雾之城") {
        // Each viewModel() call resolves to the type of its parameter. The page gets an editor
        // name and editor id 301.
        EditorPostsPage(it, viewModel(), viewModel(), "小编阿星", 301)
    }
}
