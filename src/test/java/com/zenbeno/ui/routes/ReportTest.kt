package com.zenbeno.ui.routes

import com.zenbeno.standin.PortalRoutesApi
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
        vm.report(ReportSubmitState.ReasonSelected("画面黑屏"), 1003)
        assertTrue(StartHarness.idleUntil { vm.reportResult.value != null })
        assertEquals(true, vm.reportResult.value?.status)
        val stored = PortalRoutesApi.reports().last()
        assertEquals(1003, stored["appid"].asInt)
        assertEquals(4, stored["type"].asInt)
        assertEquals("画面黑屏", stored["reason"].asString)
    }
}
