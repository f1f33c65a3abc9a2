package com.zenbeno.activity.landingActivity

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.api.ApiClient
import com.zenbeno.global.ServerSetting
import com.zenbeno.globalData.AdManager
import com.zenbeno.globalData.TokenEntity
import com.zenbeno.standin.StandInServer
import com.zenbeno.start.StartHarness
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Paths
import java.util.Base64

/** The View layer's landing sequence against a stand-in whose data each test may change (a copy). */
@RunWith(RobolectricTestRunner::class)
class LandingViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var data: File
    private var server: StandInServer? = null
    private val setting = System.getProperty(ServerSetting.KEY)

    @Before
    fun copyData() {
        data = folder.newFolder("data")
        Paths.get("stubs/server/data").toFile().copyRecursively(data)
        TokenEntity.token = ""
        ApiClient.baseUrl = ""
    }

    @After
    fun stop() {
        server?.stop()
        if (setting == null) System.clearProperty(ServerSetting.KEY) else System.setProperty(ServerSetting.KEY, setting)
    }

    private fun start(): LandingViewModel {
        server = StandInServer(0, data.toPath()).start()
        System.setProperty(ServerSetting.KEY, server!!.baseUrl())
        return LandingViewModel(ApplicationProvider.getApplicationContext<Application>())
    }

    @Test
    fun configHostRaceTokenAdsAndVersionReachFullProgress() {
        val vm = start()
        assertTrue(StartHarness.idleUntil { vm.progress.value == 100 })
        // h1 is down at the stand-in, so h2 wins the race.
        assertEquals("https://api-2.portal-hosts.example/h2/", ApiClient.baseUrl)
        assertTrue(TokenEntity.token.isNotEmpty())
        assertTrue(AdManager.currentData?.tab?.isNotEmpty() == true)
        assertNull("no forced update", vm.versionData.value)
    }

    @Test
    fun announcementInItsWindowWaitsForItsButton() {
        val file = File(data, "portal/config.jsonb")
        val config = JSONObject(String(Base64.getMimeDecoder().decode(file.readText().trim())))
        val now = System.currentTimeMillis() / 1000
        config.getJSONObject("landing").put("start_time", now - 60).put("end_time", now + 3600).put("always_show", true)
        file.writeText(Base64.getEncoder().encodeToString(config.toString().toByteArray()))
        val vm = start()
        assertTrue(StartHarness.idleUntil { vm.announce.value != null })
        assertEquals("enter", vm.announce.value!!.buttonAct)
        assertEquals(0, vm.progress.value)
        vm.selectApiHost()
        assertTrue(StartHarness.idleUntil { vm.progress.value == 100 })
    }

    @Test
    fun leastVersionAboveThisBuildIsAForcedUpdate() {
        val file = File(data, "portal/version.json")
        file.writeText(JSONObject(file.readText()).put("leastvercode", 14).toString())
        val vm = start()
        assertTrue(StartHarness.idleUntil { vm.versionData.value != null })
        assertNotNull(vm.versionData.value!!.url1)
        assertEquals(80, vm.progress.value)
    }
}
