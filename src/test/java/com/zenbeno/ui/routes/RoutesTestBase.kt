package com.zenbeno.ui.routes

import com.zenbeno.start.StartHarness
import com.zenbeno.ui.composeApi.ApiServiceManager
import org.junit.Before

/** The detail, theme, tag and editor routes' tests: the app's API pointed at the stand-in. */
abstract class RoutesTestBase {
    @Before
    fun pointAtStandIn() {
        ApiServiceManager.baseUrl = StartHarness.server.baseUrl()
    }
}
