package com.zenbeno.start

import com.zenbeno.globalData.TokenEntity
import com.zenbeno.ui.MainActivity
import com.zenbeno.ui.composeApi.ApiServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Start command 1, the game portal: runs com.zenbeno.ui.MainActivity against the server stand-in,
 * reports the landing screen, then waits until the landing sequence leaves for home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartPortal {

    @Test
    fun start() {
        // Starts the server and points the setting at it before the activity is built.
        StartHarness.server
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits at most 2 s for the landing progress text. The result is ignored, so the report
        // runs either way.
        StartHarness.idleUntil(2_000) { StartHarness.texts(activity).any { it.endsWith("%") } }
        StartHarness.report(activity, "start-portal-landing")

        // The landing screen counts as left once the version text is gone.
        val left = StartHarness.idleUntil { StartHarness.texts(activity).none { it.startsWith("v1.4.5") } }
        // Home shows the stand-in's images: the ad tab's icon (appdonates.json), and the first pop
        // ad's picture in the pop-up over it.
        val images = StartHarness.idleUntil {
            // all{} is true with no dialog showing, so then only the tab icon is required.
            StartHarness.shows(activity.window.decorView, "img/ad-tab-1.png") &&
                StartHarness.dialogs().all { StartHarness.shows(it.window!!.decorView, "img/pop-1.png") }
        }
        StartHarness.report(activity, "start-portal")
        println("== API host: ${ApiServiceManager.baseUrl}; token held: ${TokenEntity.token.isNotEmpty()}")
        // Asserted only after both reports, so the output prints even when a check fails.
        assertTrue("the landing route was left for home", left)
        assertTrue("the stand-in's images show", images)
        assertEquals("https://api-2.portal-hosts.example/h2/", ApiServiceManager.baseUrl)
        assertTrue(TokenEntity.token.isNotEmpty())
    }
}
