/*
 * Tests car binding under Robolectric against a test server started by startCarTest, for customers
 * signed in by signIn. bindThroughThePickers fills a plate, opens the brand, maker, series, model
 * and car-detail pickers one from another, taps a choice on each, and returns back down the chain
 * to the bind screen, which must then finish with the plate. The first test binds two cars, then
 * checks the default mark in my cars, the user tab and two service screens. The second checks that
 * a plate alone is refused.
 */
package com.zenbeno.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.zenbeno.R
import com.zenbeno.global.Constant
import com.zenbeno.model.AutoServiceModel
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * A new customer binds two cars through the five pickers, lists them in my cars and makes the
 * second the default; the user tab, 小保养 and 发起救援 then take that car from the customer's record.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarBindTest {

    /**
     * Each Steps.next gives the opened picker along with a value that Steps.back later takes
     * together with that picker. The backs run from the detail picker out to the bind screen, the
     * reverse of the order in which the pickers were opened.
     */
    private fun bindThroughThePickers(plate: String, brand: String, maker: String, series: String, model: String, car: String) {
        val bind = Steps.open(CarBindActivity::class.java)
        bind.findViewById<EditText>(R.id.car_number)!!.setText(plate)
        bind.findViewById<View>(R.id.car_model)!!.performClick()
        val (brands, toBrands) = Steps.next(bind, CarBrandActivity::class.java, brand)
        Steps.tap(brands, brand)
        val (makers, toMakers) = Steps.next(brands, ManufacturerActivity::class.java, maker)
        Steps.tap(makers, maker)
        val (allSeries, toSeries) = Steps.next(makers, CarSeriesActivity::class.java, series)
        Steps.tap(allSeries, series)
        val (models, toModels) = Steps.next(allSeries, VehicleTypeActivity::class.java, model)
        Steps.tap(models, model)
        val (details, toDetails) = Steps.next(models, CarDetailActivity::class.java, " 款")
        StartHarness.report(details, "car-detail-picker")
        Steps.tap(details, car)
        details.findViewById<View>(R.id.sure)!!.performClick()
        Steps.back(models, toDetails, details)
        Steps.back(allSeries, toModels, models)
        Steps.back(makers, toSeries, allSeries)
        Steps.back(brands, toMakers, makers)
        Steps.back(bind, toBrands, brands)
        // The model field joins brand, maker and series with spaces. The model and car chosen in
        // the last two pickers are not shown in it.
        assertEquals("$brand $maker $series", bind.findViewById<TextView>(R.id.car_model)!!.text.toString())

        bind.findViewById<View>(R.id.bind)!!.performClick()
        StartHarness.idleUntil { bind.isFinishing }
        // The bind screen finishes with CarSelectResult, and its result intent carries the typed
        // plate.
        assertEquals(Constant.CarSelectResult, shadowOf(bind).resultCode)
        assertEquals(plate, shadowOf(bind).resultIntent.getStringExtra("car_plat_number"))
    }

    /** Whether [screen] has started [cls] for a result. */
    private fun starts(screen: Activity, cls: Class<*>) = generateSequence { shadowOf(screen).nextStartedActivityForResult }
        .any { it.intent.component?.className == cls.name }

    @Test
    fun chooseSaveListAndMakeDefault() {
        startCarTest()
        signIn("13511112222")
        // Seeds the current city and its coordinates in prefs before any screen is built. commit
        // writes synchronously, so screens created afterwards read these values.
        prefs().edit().putString("current_city", "济南").putString("current_city_lat", "36.6512")
            .putString("current_city_lon", "117.1201").commit()
        // The first car bound becomes the default, as the visibility checks below show. The second
        // car starts with a set_default button instead.
        bindThroughThePickers("鲁A12345", "大众", "一汽-大众", "速腾", "1.4T", "2019款 280TSI 自动舒适型 5座")
        bindThroughThePickers("鲁B54321", "丰田", "一汽丰田", "卡罗拉", "1.2T", "2019款 1.2T 自动GL-i 5座")

        val mine = Steps.open(MyCarActivity::class.java, text = "鲁B54321")
        StartHarness.report(mine, "my-cars")
        // Walks up from the plate's text view through its parents to the first ancestor that
        // contains a set_default view, which is that car's row. first throws if no ancestor has
        // one.
        fun row(plate: String) = generateSequence(Steps.run { findText(mine, plate) }) { it.parent as? View }
            .first { it.findViewById<View>(R.id.set_default) != null }
        assertEquals(View.VISIBLE, row("鲁A12345").findViewById<View>(R.id.default_text)!!.visibility)
        assertEquals(View.VISIBLE, row("鲁B54321").findViewById<View>(R.id.set_default)!!.visibility)

        row("鲁B54321").findViewById<View>(R.id.set_default)!!.performClick()
        // Making the second car the default must move the mark: its row shows default_text, and
        // the first row gets set_default back.
        StartHarness.idleUntil { row("鲁B54321").findViewById<View>(R.id.default_text)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row("鲁A12345").findViewById<View>(R.id.set_default)!!.visibility)
        // No plate starting with 鲁C was bound in this test, so none may be listed.
        assertFalse(Steps.shows(mine, "鲁C"))
        assertTrue(Steps.shows(mine, "丰田 一汽丰田 卡罗拉"))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A short fixed idle lets the main screen load before the user tab, index 2, is selected.
        StartHarness.idleUntil(500)
        main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!.selectTab(2)
        assertTrue(StartHarness.idleUntil { Steps.shows(main, "爱车：丰田 一汽丰田 卡罗拉") })

        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // 小保养 lists the packages for the default car's level (L51111) without asking for a car.
        val small = Steps.open(SmallMaintenanceActivity::class.java,
            Intent().putExtra("auto_service_select_service_position", 1).putExtra("from_auto_service_fragment", true))
        assertTrue(StartHarness.idleUntil { Steps.items<AutoServiceModel>(small).map { it.keyId } == listOf(103L) })
        // starts drains every pending start-for-result. If none of them is CarBrandActivity, the
        // page did not ask the user to pick a car.
        assertFalse(starts(small, CarBrandActivity::class.java))

        val rescue = Robolectric.buildActivity(RescueReportActivity::class.java).setup().get()
        val plate = rescue.findViewById<TextView>(R.id.plat_form_number)!!
        // The rescue screen fills in the plate of the default car chosen above, without starting
        // CarBindActivity.
        assertTrue(StartHarness.idleUntil { plate.text.toString() == "鲁B54321" })
        assertFalse(starts(rescue, CarBindActivity::class.java))
    }

    @Test
    fun aNewCarIsNotSavedWithoutItsModel() {
        startCarTest()
        signIn("13511113333")
        val bind = Steps.open(CarBindActivity::class.java)
        bind.findViewById<EditText>(R.id.car_number)!!.setText("鲁C11111")
        // With a plate but no model chosen, bind must show a toast and keep the screen open.
        bind.findViewById<View>(R.id.bind)!!.performClick()
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast())
        assertFalse(bind.isFinishing)
    }
}
