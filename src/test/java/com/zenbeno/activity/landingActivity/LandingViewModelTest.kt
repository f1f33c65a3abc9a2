/*
 * Drives LandingViewModel through its startup against a local server whose data files the
 * StandInCopy rule copies for each test, so a test can edit them before start() launches the
 * server. A test edits a file under data if it needs to, calls start(), then polls with
 * StartHarness.idleUntil until a LiveData on the view model reaches the state it asserts.
 * TokenEntity.token and ApiClient.baseUrl are process-wide, so they are cleared before each test
 * to keep an earlier test's host and token out of the assertions.
 */
package com.zenbeno.activity.landingActivity

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.api.ApiClient
import com.zenbeno.globalData.AdManager
import com.zenbeno.globalData.TokenEntity
import com.zenbeno.sharedPreference.SystemSP
import com.zenbeno.start.StandInCopy
import com.zenbeno.start.StartHarness
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Base64

/** The View layer's landing sequence against a stand-in whose data each test may change (a copy). */
@RunWith(RobolectricTestRunner::class)
class LandingViewModelTest {
    @get:Rule
    val standIn = StandInCopy()
    /**
     * Getters rather than stored values, so each read sees the rule's state at that moment.
     */
    private val data get() = standIn.data
    private val server get() = standIn.server

    @Before
    fun reset() {
        TokenEntity.token = ""
        ApiClient.baseUrl = ""
    }

    /**
     * The server must be running before the view model is built, because the tests wait right
     * after construction with no further call. Any edit to data has to come before this.
     */
    private fun start(): LandingViewModel {
        standIn.start()
        return LandingViewModel(ApplicationProvider.getApplicationContext<Application>())
    }

    @Test
    fun configHostRaceTokenAdsAndVersionReachFullProgress() {
        val vm = start()
        // A progress of 100 is the sign that the whole sequence finished.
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
        // config.jsonb holds the JSON as Base64 text. The MIME decoder tolerates line breaks, and
        // trim drops a trailing newline. The file is written back with the plain encoder.
        val config = JSONObject(String(Base64.getMimeDecoder().decode(file.readText().trim())))
        val now = System.currentTimeMillis() / 1000
        // Puts now inside the window, from 60 s before to an hour after. For example, now = 1000
        // gives 940 to 4600.
        config.getJSONObject("landing").put("start_time", now - 60).put("end_time", now + 3600).put("always_show", true)
        file.writeText(Base64.getEncoder().encodeToString(config.toString().toByteArray()))
        val vm = start()
        assertTrue(StartHarness.idleUntil { vm.announce.value != null })
        assertEquals("enter", vm.announce.value!!.buttonAct)
        // Progress stays at 0 while the announcement waits. Calling selectApiHost stands for the
        // press of its button, and only then does progress reach 100.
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
        // With a forced update the sequence halts at 80, short of the 100 of a full run.
        assertEquals(80, vm.progress.value)
    }

    @Test
    fun theAdminSwitchStaysOpenWhenTheScreenTurns() {
        standIn.start()
        // Set before the activity is built, so the click on versionText can open the admin dialog.
        SystemSP.couldSwitchMode = true
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup()
        landing.get().findViewById<View>(com.zenbeno.R.id.versionText)!!.performClick()
        // Commits the dialog's transaction, so the fragment exists before recreate and can be
        // found by its tag afterwards.
        landing.get().supportFragmentManager.executePendingTransactions()
        landing.recreate()
        assertNotNull(landing.get().supportFragmentManager.findFragmentByTag("AdminSystemConfigBottomDialog"))
    }
}
