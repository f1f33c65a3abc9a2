/*
 * Runs the landing sequence of the Compose MainActivity, through its LandingVM, against the local
 * server. Each test first edits its own copy of the data files. Assertions cover where the
 * sequence leads: which host becomes ApiServiceManager.baseUrl, whether an announcement or forced
 * update dialog holds it up, that the update's download delivers the served APK, how often a
 * failing request is retried, and what stays on screen when no server answers.
 * ApiServiceManager.baseUrl and TokenEntity.token are global, so they are cleared before each
 * test.
 */
package com.zenbeno.ui.pages.landing

import androidx.compose.runtime.mutableFloatStateOf
import androidx.lifecycle.ViewModelProvider
import com.zenbeno.global.ServerSetting
import com.zenbeno.globalData.TokenEntity
import com.zenbeno.standin.PortalApi
import com.zenbeno.standin.StandInServer
import com.zenbeno.start.StandInCopy
import com.zenbeno.start.StartHarness
import com.zenbeno.ui.MainActivity
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeDialog.AppUpdateDialog.startDownload
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
import java.util.concurrent.atomic.AtomicInteger
import update.UpdateViewModel

/**
 * The landing sequence against a stand-in whose data each test changes in a copy of
 * stubs/server/data.
 */
@RunWith(RobolectricTestRunner::class)
class LandingTest {
    @get:Rule
    val standIn = StandInCopy()
    private val data get() = standIn.data
    private val server get() = standIn.server

    @Before
    fun reset() {
        ApiServiceManager.baseUrl = ""
        TokenEntity.token = ""
    }

    private fun portal(name: String) = File(data, "portal/$name")

    /**
     * Decodes the Base64 config, lets the caller change the JSON as receiver, and writes it back
     * encoded. Call it before start().
     */
    private fun editConfig(edit: JSONObject.() -> Unit) {
        val file = portal("config.jsonb")
        val config = JSONObject(String(Base64.getMimeDecoder().decode(file.readText().trim())))
        config.edit()
        file.writeText(Base64.getEncoder().encodeToString(config.toString().toByteArray()))
    }

    private lateinit var activity: MainActivity

    /**
     * The activity is kept in a field because the download test needs it as context and owner.
     * LandingVM is taken from the activity's ViewModelProvider, so it is scoped to that activity.
     */
    private fun start(): LandingVM {
        standIn.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return ViewModelProvider(activity)[LandingVM::class.java]
    }

    @Test
    fun firstHostThatAnswersBecomesTheApiHostAndGetsAToken() {
        // Marks /h2/ as down, so only h1 answers the race.
        portal("hosts.json").writeText("""{"down": ["/h2/"]}""")
        start()
        assertTrue(StartHarness.idleUntil { TokenEntity.token.isNotEmpty() })
        assertEquals("https://api-1.portal-hosts.example/h1/", ApiServiceManager.baseUrl)
        // A device recorded for the token shows the server itself issued it.
        assertTrue(PortalApi.of(server!!).deviceOf(TokenEntity.token) != null)
    }

    @Test
    fun announcementInItsWindowIsShownFirst() {
        val now = System.currentTimeMillis() / 1000
        editConfig {
            getJSONObject("landing").put("start_time", now - 60).put("end_time", now + 3600).put("always_show", true)
        }
        val vm = start()
        assertTrue(StartHarness.idleUntil { vm.announcement.value != null })
        // Gives the dialog time to compose before its texts are read.
        StartHarness.idleUntil(1_000)
        assertTrue(vm.announcement.value is LandingDialog.Announcement)
        assertTrue(StartHarness.dialogs().flatMap { StartHarness.texts(it.window!!.decorView) }.contains("知道了 稍后再来"))
        // The host race waits for the announcement's button
        assertEquals("", ApiServiceManager.baseUrl)
    }

    @Test
    fun leastVersionAboveTheAppsShowsTheForceUpdateThatDownloadsTheApk() {
        // The replace only takes effect if version.json spells the field exactly as
        // "leastvercode": 13.
        portal("version.json").writeText(portal("version.json").readText().replace("\"leastvercode\": 13", "\"leastvercode\": 14"))
        val vm = start()
        assertTrue(StartHarness.idleUntil { vm.announcement.value == LandingDialog.ForceUpdate })
        StartHarness.idleUntil(1_000)
        val texts = StartHarness.dialogs().flatMap { StartHarness.texts(it.window!!.decorView) }
        assertTrue(texts.toString(), texts.contains("v1.4.6"))
        // Progress stays below 1 while the forced update is shown.
        assertTrue(vm.progressFlow.value < 1f)

        // The first download address, as the dialog's button starts it
        val updateVM = UpdateViewModel()
        val progress = mutableFloatStateOf(0f)
        // Downloads from url1. The file must match the served APK byte for byte as text, and
        // progress must end at exactly 1.
        startDownload(activity, activity, updateVM, progress, vm.versionDataFlow.value!!.url1!!)
        assertTrue(StartHarness.idleUntil { updateVM.apkFileFlow.value != null })
        assertEquals(portal("downloads/zenbeno-1.4.6.apk").readText(), updateVM.apkFileFlow.value!!.readText())
        assertEquals(1f, progress.floatValue)
    }

    @Test
    fun aChannelCodeThatKeepsFailingIsAskedForThreeTimes() {
        val asked = AtomicInteger()
        // Every call to the channel route answers 500, and the counter records each attempt.
        standIn.start().route("/get_channel_info/hyc/") { asked.incrementAndGet(); StandInServer.Response.text(500, "down") }
        LandingVM()
        assertTrue(StartHarness.idleUntil { asked.get() >= 3 })
        // The extra wait lets a fourth attempt be counted if one were made.
        StartHarness.idleUntil(2_000)
        assertEquals(3, asked.get())
    }

    @Test
    fun withTheServerDownTheLandingStays() {
        // A port that nothing listens on any more: every mirror refuses the connection
        val stopped = StandInServer(0, data.toPath()).start()
        stopped.stop()
        System.setProperty(ServerSetting.KEY, stopped.baseUrl())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartHarness.idleUntil(2_000)
        val vm = ViewModelProvider(activity)[LandingVM::class.java]
        // With nothing reachable, progress stays at 0, no dialog is set, and the screen still
        // shows the version text.
        assertEquals(0f, vm.progressFlow.value)
        assertNull(vm.announcement.value)
        assertTrue(StartHarness.texts(activity).contains("v1.4.5"))
    }
}
