package com.zenbeno.activity

import android.content.Intent
import android.webkit.WebView
import com.zenbeno.R
import com.zenbeno.tools.JSBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebViewTest {

    @Test
    fun pageLoadsAndItsBridgeOpensScreens() {
        val server = startCarTest()
        val url = server.baseUrl() + "car-pages/spring-care.html"
        val web = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtra("link_str", url)).setup().get()
        val view = shadowOf(web.findViewById<WebView>(R.id.web_view)!!)
        assertEquals(url, view.lastLoadedUrl)

        // The stand-in's page calls the bridge by this name.
        val bridge = view.getJavascriptInterface("android") as JSBridge
        // Robolectric's nextStartedActivity removes the intent it returns, so each check sees only
        // the screen opened by the bridge call just before it.
        fun opened() = shadowOf(web).nextStartedActivity
        bridge.openServiceList("1")
        assertEquals(SmallMaintenanceActivity::class.java.name, opened().component?.className)
        bridge.openCouponView()
        assertTrue(opened().getBooleanExtra("fromWebView", false))
        bridge.openLoginView()
        assertEquals(LoginActivity::class.java.name, opened().component?.className)
        bridge.openUserView()
        assertEquals(4, opened().getIntExtra("show_main_activity_fragment_index", 0))
        bridge.popView()
        assertTrue(web.isFinishing)
    }

    @Test
    fun onlyTheAppsOwnPagesReachTheBridge() {
        val own = startCarTest().baseUrl() + "car-pages/spring-care.html"
        val other = "https://ads.example/page.html"
        val web = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtra("link_str", other)).setup().get()
        val webView = web.findViewById<WebView>(R.id.web_view)!!
        val view = shadowOf(webView)
        assertNull(view.getJavascriptInterface("android"))
        // Calling shouldOverrideUrlLoading directly acts like a navigation, and each call decides
        // again whether the bridge is offered for the new URL.
        view.webViewClient.shouldOverrideUrlLoading(webView, own)
        assertNotNull(view.getJavascriptInterface("android"))
        view.webViewClient.shouldOverrideUrlLoading(webView, other)
        assertNull(view.getJavascriptInterface("android"))
    }
}
