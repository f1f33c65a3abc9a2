package com.zenbeno.activity

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.model.AutoServiceModel
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Tile 6 (美容) of tab 0 in 济南, at the location setting's position: lists, sorts, filters, share. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServiceStoreListTest {

    private fun names(list: ServiceStoreListActivity) = Steps.items<AutoServiceModel>(list).map { it.projectName }

    @Test
    fun browseSortFilterAndShare() {
        // What the main screen stores from the location stand-in (its default position in 济南).
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putString("current_city", "济南").putString("current_city_lat", "36.6512")
            .putString("current_city_lon", "117.1201").commit()
        val list = Steps.open(ServiceStoreListActivity::class.java,
            Intent().putExtra("auto_service_select_service_position", 6), "标准洗车")
        StartHarness.report(list, "service-store-list")
        // The city's open shops only (青岛's car wash is not listed), by id.
        assertEquals(listOf("全车精洗打蜡", "标准洗车", "内饰清洗"), names(list))

        // Nearest first: 千佛山 (0.1 km), 泉城 (1.4 km), 趵突泉 (16 km).
        list.findViewById<View>(R.id.distance_recent)!!.performClick()
        StartHarness.idleUntil { names(list).first() == "内饰清洗" }
        assertEquals(listOf("内饰清洗", "标准洗车", "全车精洗打蜡"), names(list))

        // The sort popup: by price, low first.
        list.findViewById<View>(R.id.synthesize_sequence)!!.performClick()
        Steps.tapInPopup(R.id.price)
        StartHarness.idleUntil { names(list).first() == "标准洗车" }
        assertEquals(listOf("标准洗车", "全车精洗打蜡", "内饰清洗"), names(list))

        // The filter drawer: the type, then one of its projects.
        list.findViewById<View>(R.id.certify_service)!!.performClick()
        Steps.settle()
        Steps.tap(list, "美容", R.id.flex_radio_group)
        Steps.tap(list, "内饰清洗", R.id.filter_value_layout)
        list.findViewById<View>(R.id.sure_btn)!!.performClick()
        StartHarness.idleUntil { names(list) == listOf("内饰清洗") }
        assertEquals(listOf("内饰清洗"), names(list))

        // 4S shops only: none of them does it, and the empty view says so.
        list.findViewById<View>(R.id.certify_service)!!.performClick()
        Steps.settle()
        list.findViewById<View>(R.id.four_s)!!.performClick()
        list.findViewById<View>(R.id.sure_btn)!!.performClick()
        StartHarness.idleUntil { names(list).isEmpty() }
        assertEquals("暂时没有适配您车型的数据", list.findViewById<TextView>(R.id.prompt_tv)!!.text.toString())
        StartHarness.report(list, "service-store-list-empty")

        // Share: the popup offers the share targets of the UMeng stand-in.
        list.findViewById<View>(R.id.pre_tv_right_text)!!.performClick()
        StartHarness.idleUntil(500)
        Steps.tapInPopup(R.id.wei_xin_layout)
    }

    @Test
    fun authenticatedShopsOnlyListsTheirServices() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putString("current_city", "济南").commit()
        val list = Steps.open(ServiceStoreListActivity::class.java,
            Intent().putExtra("auto_service_select_service_position", 5), "刹车油更换")
        assertEquals(listOf("刹车油更换", "刹车片更换（前轮）"), names(list))
        list.findViewById<View>(R.id.certify_service)!!.performClick()
        Steps.settle()
        list.findViewById<View>(R.id.beehive_shop)!!.performClick()
        list.findViewById<View>(R.id.sure_btn)!!.performClick()
        assertTrue(StartHarness.idleUntil { names(list) == listOf("刹车油更换") })
    }
}
