/*
 * Checks that HomeVM and GameLibraryVM reach LoadingState.FAILED when their data files are gone.
 * The StandInCopy rule copies the data folder before the test, and the test deletes two files from
 * that copy. It then starts the copy's server and hands it to standInWithToken. Both view models
 * fetch and are awaited together.
 */
package com.zenbeno.ui.pages.Navi

import com.zenbeno.enumObject.LoadingState
import com.zenbeno.start.StandInCopy
import com.zenbeno.start.StartHarness
import com.zenbeno.ui.pages.Navi.HomePage.HomeVM
import com.zenbeno.ui.pages.Navi.gameLibrary.GameLibraryVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A stand-in whose page data is missing answers with an error, and the pages show their failed state. */
@RunWith(RobolectricTestRunner::class)
class FailedStateTest {
    @get:Rule
    val standIn = StandInCopy()

    @Test
    fun aFailingEndpointShowsThePagesFailedState() {
        // The files are deleted before start() so the server never has them to serve.
        File(standIn.data, "portal/home.json").delete()
        File(standIn.data, "portal/library-overview.json").delete()
        standInWithToken(standIn.start())

        val home = HomeVM()
        home.fetchHomeData()
        val library = GameLibraryVM()
        library.fetchOverview()
        assertTrue(StartHarness.idleUntil { home.loadingState.value == LoadingState.FAILED && library.loadingState.value == LoadingState.FAILED })
        // Filters stay null when the overview fails, so nothing partial is exposed.
        assertEquals(null, library.filters.value)
    }
}
