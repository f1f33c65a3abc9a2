/*
 * Runs the first tab of MainActivity end to end in one Robolectric test, with location, camera and
 * storage permissions granted. State carries across steps through the default SharedPreferences.
 * These hold current_city, which starts as 济南 and changes with the popup pick, and the token and
 * customerId written before the scan. Each tap is checked by taking the Intent it started from the
 * activity's shadow, whose queue nextStartedActivity empties one at a time, so taps and reads must
 * stay paired.
 */
package com.zenbeno.fragment

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.client.android.Intents
import com.google.zxing.integration.android.IntentIntegrator
import com.zenbeno.R
import com.zenbeno.activity.MainActivity
import com.zenbeno.activity.PreferentialPackageDetailActivity
import com.zenbeno.activity.ScanActivity
import com.zenbeno.activity.ScanPayActivity
import com.zenbeno.activity.ServiceStoreListActivity
import com.zenbeno.activity.SmallMaintenanceActivity
import com.zenbeno.activity.Steps
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Tab 0: the city picker, the tiles, a promotion package and the shop code scan. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoServiceFragmentTest {

    @Test
    fun cityTilesPackageAndScan() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val main = Steps.open(MainActivity::class.java, text = "全车精洗打蜡")
        // Kept so the scan result can later be delivered straight to the fragment, since
        // ScanActivity itself is never run.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<AutoServiceFragment>().first()
        assertEquals("济南", prefs.getString("current_city", ""))
        // the packages show their pictures from the stand-in
        assertTrue(StartHarness.idleUntil { StartHarness.shows(main.findViewById(R.id.linear_layout)!!, "img/promotion-11.png") })

        // The city picker: 青岛, and the lists that the tiles open are 青岛's.
        main.findViewById<View>(R.id.location_layout)!!.performClick()
        // The picker is a popup window, so the tap waits until the latest one is showing.
        StartHarness.idleUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        Steps.tapInPopup("青岛")
        StartHarness.idleUntil { main.findViewById<TextView>(R.id.location_tv)!!.text.toString() == "青岛" }
        // The pick is saved to preferences as well as shown in the label.
        assertEquals("青岛", prefs.getString("current_city", ""))
        StartHarness.report(main, "tab0-qingdao")

        Steps.tap(main, "小保养")
        assertEquals(SmallMaintenanceActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        Steps.tap(main, "美容")
        val beauty = shadowOf(main).nextStartedActivity
        assertEquals(ServiceStoreListActivity::class.java.name, beauty.component?.className)
        // 美容 sends position 6 under this key, and the list built from the same Intent below must
        // show only the 青岛 shop.
        assertEquals(6, beauty.getIntExtra("auto_service_select_service_position", 0))
        val list = Steps.open(ServiceStoreListActivity::class.java, beauty, "标准洗车")
        assertEquals(listOf("青岛海景汽车服务"), Steps.items<com.zenbeno.model.AutoServiceModel>(list).map { it.garageName })

        Steps.tap(main, "全车精洗打蜡")
        val promotion = shadowOf(main).nextStartedActivity
        assertEquals(PreferentialPackageDetailActivity::class.java.name, promotion.component?.className)
        assertEquals(13L, promotion.getLongExtra("preferential_package_detail_id", 0))

        // Scanning a shop's code (signed in) opens scan pay for that shop.
        prefs.edit().putString("token", "t").putLong("customerId", 80).commit()
        main.findViewById<View>(R.id.scan_layout)!!.performClick()
        // With no condition to wait on, a fixed 300 ms pause lets the click start the scan screen.
        StartHarness.idleUntil(300)
        assertEquals(ScanActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // The result comes as zxing's IntentIntegrator would return it: its request code,
        // RESULT_OK and the scanned text, in which shop=2 names the shop.
        tab.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
            Intent().putExtra(Intents.Scan.RESULT, "https://pay.example/scan?shop=2"))
        // The pay screen starts only after the result is handled, so the test waits until an
        // Intent is queued.
        StartHarness.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val pay = shadowOf(main).nextStartedActivity
        assertEquals(ScanPayActivity::class.java.name, pay.component?.className)
        assertEquals("2", pay.getStringExtra("scan_pay_shop_id"))
        // The id stays a String taken from the code, while the name is the one known for shop 2.
        assertEquals("大明湖一汽大众4S店", pay.getStringExtra("scan_shop_name"))
    }
}
