package com.zenbeno.activity.landingActivity

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.api.ApiClient
import com.zenbeno.globalData.AdManager
import com.zenbeno.globalData.TokenEntity
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The View layer's landing sequence against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LandingViewModelTest {

    @Test
    fun configHostRaceTokenAdsAndVersionReachFullProgress() {
        StartHarness.server
        TokenEntity.token = ""
        ApiClient.baseUrl = ""
        val vm = LandingViewModel(ApplicationProvider.getApplicationContext<Application>())
        assertTrue(StartHarness.idleUntil { vm.progress.value == 100 })
        // h1 is down at the stand-in, so h2 wins the race.
        assertEquals("https://api-2.portal-hosts.example/h2/", ApiClient.baseUrl)
        assertTrue(TokenEntity.token.isNotEmpty())
        assertTrue(AdManager.currentData?.tab?.isNotEmpty() == true)
        assertNull("no forced update", vm.versionData.value)
    }
}
