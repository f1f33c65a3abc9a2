/*
 * Composes the detail page of game 1002 and checks how the opening counters in AdManager and
 * QrCodeManager decide which popups show. Each test seeds the counters and the last QR time,
 * composes the page with the main clock under manual control, and then reads the counters and
 * dialog flags. RoutesTestBase points the API at the server and sets a token first.
 */
package com.zenbeno.ui.routes

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.example.jetsnack.ui.navigation.AppNavController
import com.zenbeno.globalData.AdManager
import com.zenbeno.sharedPreference.QrCodeManager
import com.zenbeno.ui.MainActivity
import com.zenbeno.ui.pages.GameDetailPage.GameDetailPage
import com.zenbeno.ui.pages.GameDetailPage.GameDetailVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The popups that a game's detail page counts its openings for: the ad popup and the QR code. */
@RunWith(RobolectricTestRunner::class)
class DetailPopupTest : RoutesTestBase() {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * autoAdvance is turned off before setContent, so no frame runs unless the test steps it. Five
     * frames are enough here for the page to compose, raise the counters and open its popups.
     */
    private fun openDetail() {
        // The page's image carousel animates without end, so frames are stepped by hand.
        rule.mainClock.autoAdvance = false
        rule.activity.setContent { GameDetailPage(1002, GameDetailVM(), AppNavController(rememberNavController())) }
        repeat(5) { rule.mainClock.advanceTimeByFrame() }
    }

    @Test
    fun theSecondOpeningShowsTheAdPopupAndTheFourthAfterThirtyDaysTheQrCode() {
        // Seeded so that this opening is the second: the ad count goes from 1 to 2, and the ad
        // popup shows once.
        AdManager.gameDetailOpenCount = 1
        AdManager.adDialogShowCount = 0
        // The QR count goes from 3 to 4. A last shown time of 0 lies far more than thirty days
        // back, so the QR code shows too.
        QrCodeManager.gameDetailOpenCount = 3
        QrCodeManager.lastQrCodeShownTime = 0L
        openDetail()
        assertEquals(2, AdManager.gameDetailOpenCount)
        assertEquals(1, AdManager.adDialogShowCount)
        assertTrue(AdManager.hasAdDialogShown.value)
        assertEquals(4, QrCodeManager.gameDetailOpenCount)
        assertTrue(QrCodeManager.hasQrCodeDialogShown.value)

        // each closes on its close control; the QR code's takes taps after two seconds
        val close = hasContentDescription("关闭") and isEnabled()
        rule.onNode(close).performClick()
        repeat(2) { rule.mainClock.advanceTimeByFrame() }
        assertFalse(AdManager.hasAdDialogShown.value)
        // Two seconds of clock time pass so the QR code's close control turns enabled; the frames
        // after that apply the change before the click.
        rule.mainClock.advanceTimeBy(2_000)
        repeat(2) { rule.mainClock.advanceTimeByFrame() }
        rule.onNode(close).performClick()
        repeat(2) { rule.mainClock.advanceTimeByFrame() }
        assertFalse(QrCodeManager.hasQrCodeDialogShown.value)
        // No dialog window is left once both popups are closed.
        assertTrue(rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun otherOpeningsAndAQrShownThisMonthShowNeither() {
        // The ad count goes from 2 to 3, which the assertions show is not an opening that shows
        // the ad.
        AdManager.gameDetailOpenCount = 2
        AdManager.adDialogShowCount = 0
        QrCodeManager.gameDetailOpenCount = 3
        // With a last shown time of now, the QR count stays at 3 and the QR code does not show.
        QrCodeManager.lastQrCodeShownTime = System.currentTimeMillis()
        openDetail()
        assertEquals(3, AdManager.gameDetailOpenCount)
        assertEquals(0, AdManager.adDialogShowCount)
        assertFalse(AdManager.isAdDialogVisible.value)
        assertEquals(3, QrCodeManager.gameDetailOpenCount)
        assertFalse(QrCodeManager.isQrCodeDialogVisible.value)
    }
}
