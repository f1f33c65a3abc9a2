package com.zenbeno.ui.routes

import com.zenbeno.ui.pages.Navi.standInWithToken
import org.junit.Before

/** The detail, theme, tag and editor routes' tests: the app's API pointed at the stand-in, with a token. */
abstract class RoutesTestBase {
    @Before
    fun pointAtStandIn() {
        standInWithToken()
    }
}
