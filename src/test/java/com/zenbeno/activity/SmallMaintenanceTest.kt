package com.zenbeno.activity

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.global.Constant
import com.zenbeno.model.AutoServiceModel
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Tile 1 (小保养) for a new user: the car first, then the packages that fit it, nearest first, filtered by the tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmallMaintenanceTest {

    /**
     * Items are compared by keyId, a Long, hence the 101L-style values.
     */
    private fun names(list: SmallMaintenanceActivity) = Steps.items<AutoServiceModel>(list).map { it.keyId }

    @Test
    fun carThenFittingPackagesFilteredByTheTabs() {
        // The city and position are written before the screen opens, so its first load finds them.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putString("current_city", "济南").putString("current_city_lat", "36.6512")
            .putString("current_city_lon", "117.1201").commit()
        // No text is given: the first thing to appear is the brand picker, not a list, so a
        // one-second wait is used.
        val list = Steps.open(SmallMaintenanceActivity::class.java,
            Intent().putExtra("auto_service_select_service_position", 1).putExtra("from_auto_service_fragment", true))
        // Small maintenance needs the car's level: the brand picker opens first.
        val picker = shadowOf(list).nextStartedActivityForResult
        assertEquals(CarBrandActivity::class.java.name, picker.intent.component?.className)
        // What the five pickers hand back (CarBindTest walks them).
        shadowOf(list).receiveResult(picker.intent, Constant.CarSelectResult, Intent()
            .putExtra("car_detail", "大众 一汽-大众 速腾").putExtra("levelId", "L11111").putExtra("series_id", "111")
            .putExtra("brand_id", "1"))
        // The packages load only after the car result arrives, so the wait is on the row count.
        StartHarness.idleUntil { names(list).size == 3 }
        StartHarness.report(list, "small-maintenance")
        // The packages for that level at 济南's open shops, by id.
        assertEquals(listOf(101L, 102L, 103L), names(list))

        // Distance sort; the wait is on the first row changing to the nearest package.
        list.findViewById<View>(R.id.distance_recent)!!.performClick()
        StartHarness.idleUntil { names(list).first() == 103L }
        assertEquals(listOf(103L, 101L, 102L), names(list))

        // The oil type tab: semi-synthetic only.
        list.findViewById<View>(R.id.fix_header)!!.findViewById<View>(R.id.base_oil_type)!!.performClick()
        // Lets the oil type popup show before its options are tapped.
        StartHarness.idleUntil(300)
        // Tapping the option only selects it; the sure button below applies the filter.
        Steps.tapInPopup("半合成")
        Steps.tapInPopup(R.id.sure)
        StartHarness.idleUntil { names(list) == listOf(103L) }
        assertEquals(listOf(103L), names(list))

        // And 5W-40 viscosity: nothing fits both, and the empty view says so.
        list.findViewById<View>(R.id.fix_header)!!.findViewById<View>(R.id.viscosity)!!.performClick()
        // Lets the viscosity popup show before its options are tapped.
        StartHarness.idleUntil(300)
        Steps.tapInPopup("5W-40")
        Steps.tapInPopup(R.id.sure)
        // The oil type filter is still active, so the list ends up empty.
        StartHarness.idleUntil { names(list).isEmpty() }
        assertEquals("暂时没有适配您车型的数据", list.findViewById<TextView>(R.id.prompt_tv)!!.text.toString())
    }
}
