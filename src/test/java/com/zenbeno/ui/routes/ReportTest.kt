/*
 * Sends a report through ReportDialogVM and checks both the view model's result and what the
 * server stored.
 */
package com.zenbeno.ui.routes

import com.zenbeno.global.ServerSetting
import org.json.JSONArray
import java.net.URL
import com.zenbeno.start.StartHarness
import com.zenbeno.ui.composeDialog.ReportDialog.ReportSubmitState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodel.ReportDialogVM

@RunWith(RobolectricTestRunner::class)
class ReportTest : RoutesTestBase() {
    @Test
    fun aReportWithAChosenReasonIsStored() {
        val vm = ReportDialogVM()
        // The report carries a chosen reason and app id 1003.
        vm.report(ReportSubmitState.ReasonSelected("画面黑屏"), 1003)
        assertTrue(StartHarness.idleUntil { vm.reportResult.value != null })
        assertEquals(true, vm.reportResult.value?.status)
        // Read back from the stand-in that the app talked to (the one its setting names).
        val reports = JSONArray(URL(System.getProperty(ServerSetting.KEY) + "standin/portal/reports").readText())
        // The newest report is the last entry, so reports stored by earlier tests do not matter.
        val stored = reports.getJSONObject(reports.length() - 1)
        assertEquals(1003, stored.getInt("appid"))
        // The stored type has to be 4 for a chosen reason.
        assertEquals(4, stored.getInt("type"))
        assertEquals("画面黑屏", stored.getString("reason"))
    }
}
