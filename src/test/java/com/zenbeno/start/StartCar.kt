/*
 * Drives the car-service app in Robolectric against the local server that StartHarness starts. The
 * first run builds GuideActivity, jumps to its last page and clicks it. The intent that click
 * records goes to startMain, and the main screen's texts, city popup, package picture and other
 * tabs are then checked. The second run builds GuideActivity again, which now starts
 * SplashActivity by itself; its started intent goes through startMain too. Both runs share the
 * application's default preferences, so the second depends on what the first wrote.
 */
package com.zenbeno.start

import android.Manifest
import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import android.support.v4.view.ViewPager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.activity.GuideActivity
import com.zenbeno.activity.MainActivity
import com.zenbeno.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Start command 2, the car-service app: a first run shows the guide pages, "立即体验" opens the
 * main screen with its three tabs and tab 0 filled from the stand-in; a second run goes through
 * the splash screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCar {

    /**
     * Asserts the intent targets MainActivity, then waits until "小保养套餐" is on screen. The
     * assertions that follow then read tab 0 after its server data has arrived, not while it is
     * still loading.
     */
    private fun startMain(intent: Intent): MainActivity {
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        StartHarness.idleUntil { StartHarness.texts(main).any { it.contains("小保养套餐") } }
        return main
    }

    @Test
    fun firstRunGuideThenMain() {
        // Reading server starts it lazily and points ServerSetting at it; this must happen before
        // any activity is built and reads the setting.
        StartHarness.server
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both location permissions are granted up front, so the run never reaches a runtime
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        StartHarness.idleUntil(300)
        StartHarness.report(guide, "start-car-guide")
        val pager = guide.findViewById<ViewPager>(R.id.guide_view_pager)!!
        // The pager has three pages. setCurrentItem(2, false) jumps to the last one (index 2)
        // without a smooth scroll, and that page must show use_right_now.
        assertEquals(3, pager.adapter!!.count)
        pager.setCurrentItem(2, false)
        StartHarness.idleUntil(500)
        val useRightNow = guide.findViewById<View>(R.id.use_right_now)!!
        assertEquals(View.VISIBLE, useRightNow.visibility)
        StartHarness.report(guide, "start-car-guide-last")
        useRightNow.performClick()

        // nextStartedActivity takes the intent recorded by the click off the shadow's queue.
        val main = startMain(shadowOf(guide).nextStartedActivity)
        StartHarness.report(main, "start-car-main")
        val texts = StartHarness.texts(main)
        listOf("养车服务", "刮蹭维修", "个人中心", "济南", "小保养", "滤芯", "小保养套餐（机油+机滤）", "全车精洗打蜡")
            .forEach { assertTrue("$it on the screen", texts.any { t -> t.contains(it) }) }
        // The city picker lists the stand-in's open cities.
        main.findViewById<View>(R.id.location_layout)!!.performClick()
        StartHarness.idleUntil { shadowOf(app).latestPopupWindow != null }
        val picker = shadowOf(app).latestPopupWindow.contentView
        // The popup's content has not been measured or laid out. It is given an exact 320×470 size
        // so its list creates item views before texts walks them.
        picker.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 320, 470)
        val cities = StartHarness.texts(picker)
        println("== city picker: $cities")
        // The picker must list 济南 and 北京, and must not list 潍坊.
        assertTrue(cities.containsAll(listOf("济南", "北京")) && "潍坊" !in cities)
        shadowOf(app).latestPopupWindow.dismiss()
        // The promotion packages, scrolled into view.
        val packages = main.findViewById<View>(R.id.linear_layout)!!
        (packages.parent.parent as View).scrollTo(0, packages.top)
        // shows draws the view and looks for the image's colour. Because the view is drawn again
        // on each poll, the check keeps retrying for up to the 10 s default as the picture loads.
        assertTrue("the package's picture shows", StartHarness.idleUntil { StartHarness.shows(packages, "img/promotion-11.png") })
        StartHarness.screenshot(main, "start-car-main-packages")
        // The other two tabs open too (signed out).
        val bar = main.findViewById<com.ashokvarma.bottomnavigation.BottomNavigationBar>(R.id.bottom_navigation_bar)!!
        // Each of tabs 1 and 2 is selected and given 1 s. Nothing is asserted here beyond the
        // switch completing.
        for (tab in listOf(1, 2)) {
            bar.selectTab(tab)
            StartHarness.idleUntil(1000)
            StartHarness.report(main, "start-car-main-tab$tab")
        }
        bar.selectTab(0)

        // The second run: the guide hands over to the splash screen, which opens the main screen.
        val again = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // No click is needed this time: building GuideActivity starts SplashActivity at once,
        // because of what the first run left in preferences.
        val splashIntent = shadowOf(again).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splashIntent.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        StartHarness.report(splash, "start-car-splash")
        // Advances the main looper's clock by 1.5 s, so anything the splash posted with a delay up
        // to then has run and started the next activity.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
        startMain(shadowOf(splash).nextStartedActivity)
        // The flag read here is the one that sends the second GuideActivity to the splash.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_not_first_launch", false))
    }
}
