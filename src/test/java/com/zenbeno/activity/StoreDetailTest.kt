package com.zenbeno.activity

import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.global.Constant
import com.zenbeno.model.StoreModel
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Choose a shop: the city's repair shops nearest first, a shop's detail, its position and navigation, then the pick. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoreDetailTest {

    @Test
    fun nearestShopsDetailMapAndPick() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putString("current_city", "济南市").putString("current_city_lat", "36.6512")
            .putString("current_city_lon", "117.1201").commit()
        val shops = Steps.open(SelectStoreActivity::class.java, text = "趵突泉养车坊")
        StartHarness.report(shops, "select-store")
        // Repair shops only (千佛山 does no repairs), nearest first.
        assertEquals(listOf("泉城汽车服务中心", "大明湖一汽大众4S店", "趵突泉养车坊"),
            Steps.items<StoreModel>(shops).map { it.garageName })

        Steps.tap(shops, "大明湖一汽大众4S店")
        val (detail, toDetail) = Steps.next(shops, StoreDetailActivity::class.java, "济南市历城区工业南路8号")
        StartHarness.report(detail, "store-detail")
        assertTrue(Steps.shows(detail, "(营业时间：08:00-17:30)"))
        assertTrue(Steps.shows(detail, "千米"))

        detail.findViewById<View>(R.id.location_layout)!!.performClick()
        val map = shadowOf(detail).nextStartedActivity
        assertEquals(AmapActivity::class.java.name, map.component?.className)
        assertEquals("36.6800", map.getStringExtra("lat"))
        val amap = Steps.open(AmapActivity::class.java, map)
        StartHarness.report(amap, "shop-map")
        amap.findViewById<View>(R.id.guidance)!!.performClick()
        // No map app is installed on the host: the screen says so and starts nothing.
        assertEquals("请安装高德地图或百度地图", ShadowToast.getTextOfLatestToast())

        // The screen's buttons share one listener that drops a tap within 1.5 s of the last one.
        Thread.sleep(1600)
        detail.findViewById<View>(R.id.select_btn)!!.performClick()
        assertEquals(Constant.ShopDetailResponse, shadowOf(detail).resultCode)
        assertTrue(shadowOf(detail).resultIntent.getStringExtra("select_store_model")!!.contains("大明湖一汽大众4S店"))
        Steps.back(shops, toDetail, detail)
    }

    @Test
    fun aTypedNameListsOnlyTheShopsThatHoldIt() {
        val shops = Steps.open(SelectStoreActivity::class.java, text = "趵突泉养车坊")
        shops.findViewById<EditText>(R.id.seek)!!.setText("4S")
        assertTrue(StartHarness.idleUntil { Steps.items<StoreModel>(shops).map { it.garageName } == listOf("大明湖一汽大众4S店") })
    }
}
