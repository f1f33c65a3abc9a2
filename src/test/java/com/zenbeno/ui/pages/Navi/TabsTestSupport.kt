package com.zenbeno.ui.pages.Navi

import com.skydoves.sandwich.ApiResponse
import com.zenbeno.globalData.TokenEntity
import com.zenbeno.standin.StandInServer
import com.zenbeno.start.StartHarness
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeRepository.LandingRepository
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import java.io.File

/** The stand-in up, the app's API host pointed at it, and a token that it issued. */
fun standInWithToken(server: StandInServer = StartHarness.server) {
    // This is set before getToken, so the token request goes to this server.
    ApiServiceManager.baseUrl = server.baseUrl()
    // Any response but a success fails the cast and the test's setup. A null token is stored as
    // "".
    TokenEntity.token = runBlocking { (LandingRepository().getToken() as ApiResponse.Success).data.token ?: "" }
}

/**
 * Points the app's setting at this sandbox's stand-in before the compose rule (a later order)
 * starts the activity, whose landing would else talk to the stand-in of a sandbox that ran before.
 */
fun standInFirst(): TestRule = object : ExternalResource() {
    override fun before() {
        // Only the read is needed; the property's getter does the setup.
        StartHarness.server
    }
}

/** A data file of the stand-in's portal data. */
fun portalData(name: String): JSONArray = JSONArray(File("stubs/server/data/portal/$name").readText())

/** Lets compositions, the main looper and the stand-in's answers run until [done] or the timeout. */
fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        waitForIdle()
        if (done()) return true
        // The loop polls every 50 ms.
        Thread.sleep(50)
    }
    waitForIdle()
    // One last check after the deadline, so a condition that turned true during the final sleep
    // still counts. This returns false rather than throwing.
    return done()
}
