package com.zenbeno.ui.pages.Navi

import com.zenbeno.enumObject.LoadingState
import com.zenbeno.global.ServerSetting
import com.zenbeno.standin.StandInServer
import com.zenbeno.start.StartHarness
import com.zenbeno.ui.pages.Navi.HomePage.HomeVM
import com.zenbeno.ui.pages.Navi.gameLibrary.GameLibraryVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Paths

/** A stand-in whose page data is missing answers with an error, and the pages show their failed state. */
@RunWith(RobolectricTestRunner::class)
class FailedStateTest {
    @get:Rule
    val folder = TemporaryFolder()
    private var server: StandInServer? = null
    private val setting = System.getProperty(ServerSetting.KEY)

    @After
    fun stop() {
        server?.stop()
        if (setting == null) System.clearProperty(ServerSetting.KEY) else System.setProperty(ServerSetting.KEY, setting)
    }

    @Test
    fun aFailingEndpointShowsThePagesFailedState() {
        val data = folder.newFolder("data")
        Paths.get("stubs/server/data").toFile().copyRecursively(data)
        File(data, "portal/home.json").delete()
        File(data, "portal/library-overview.json").delete()
        server = StandInServer(0, data.toPath()).start()
        System.setProperty(ServerSetting.KEY, server!!.baseUrl())
        standInWithToken(server!!)

        val home = HomeVM()
        home.fetchHomeData()
        val library = GameLibraryVM()
        library.fetchOverview()
        assertTrue(StartHarness.idleUntil { home.loadingState.value == LoadingState.FAILED && library.loadingState.value == LoadingState.FAILED })
        assertEquals(null, library.filters.value)
    }
}
