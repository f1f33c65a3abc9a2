package com.zenbeno.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.database.VersionCheckDao
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The stand-in offers version 2 (stubs/server/data/car/version.json); the app is version 1. */
@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {

    /**
     * The wait covers the home content and then a further half second, so the version check's
     * dialog has time to appear.
     */
    private fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartHarness.idleUntil { StartHarness.texts(main).any { it.contains("小保养套餐") } }
        StartHarness.idleUntil(500)
        return main
    }

    @Test
    fun newerVersionIsOfferedUntilDontRemind() {
        StartHarness.server
        startMain()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("1. 新增城市选择\n2. 修复已知问题",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        StartHarness.idleUntil(200)
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(VersionCheckDao(context).isNotShowDialog(2))

        // All dialogs shown so far are counted, not just the latest, so any dialog from the second
        // start shows up as a change in size.
        val shown = ShadowDialog.getShownDialogs().size
        startMain()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }
}
