package com.zenbeno.activity

import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.global.Constant
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Bind a car through the five pickers, list it in my cars and make another one the default. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CarBindTest {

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
        assertEquals("$brand $maker $series", bind.findViewById<TextView>(R.id.car_model)!!.text.toString())

        bind.findViewById<View>(R.id.bind)!!.performClick()
        StartHarness.idleUntil { bind.isFinishing }
        assertEquals(Constant.CarSelectResult, shadowOf(bind).resultCode)
        assertEquals(plate, shadowOf(bind).resultIntent.getStringExtra("car_plat_number"))
    }

    @Test
    fun chooseSaveListAndMakeDefault() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putLong("customerId", 77).putString("token", "t").commit()
        bindThroughThePickers("鲁A12345", "大众", "一汽-大众", "速腾", "1.4T", "2019款 280TSI 自动舒适型 5座")
        bindThroughThePickers("鲁B54321", "丰田", "一汽丰田", "卡罗拉", "1.2T", "2019款 1.2T 自动GL-i 5座")

        val mine = Steps.open(MyCarActivity::class.java, text = "鲁B54321")
        StartHarness.report(mine, "my-cars")
        fun row(plate: String) = generateSequence(Steps.run { findText(mine, plate) }) { it.parent as? View }
            .first { it.findViewById<View>(R.id.set_default) != null }
        assertEquals(View.VISIBLE, row("鲁A12345").findViewById<View>(R.id.default_text)!!.visibility)
        assertEquals(View.VISIBLE, row("鲁B54321").findViewById<View>(R.id.set_default)!!.visibility)

        row("鲁B54321").findViewById<View>(R.id.set_default)!!.performClick()
        StartHarness.idleUntil { row("鲁B54321").findViewById<View>(R.id.default_text)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row("鲁A12345").findViewById<View>(R.id.set_default)!!.visibility)
        assertFalse(Steps.shows(mine, "鲁C"))
        assertTrue(Steps.shows(mine, "丰田 一汽丰田 卡罗拉"))
    }
}
