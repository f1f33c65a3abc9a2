package com.zenbeno.activity

import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.zenbeno.R
import com.zenbeno.model.CarBrand
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The brand picker's search reads the brands that the list cached in car_brand. */
@RunWith(RobolectricTestRunner::class)
class CarBrandSearchTest {

    @Test
    fun searchFindsCachedBrandsAndCancelShowsAll() {
        // Waiting for 别克 makes sure the list has loaded, and so cached, the brands before the
        // search reads them.
        val brands = Steps.open(CarBrandActivity::class.java, text = "别克")
        val seek = brands.findViewById<EditText>(R.id.seek)!!
        val found = brands.findViewById<ListView>(R.id.seek_list_view)!!
        fun results() = (0 until found.adapter.count).map { (found.adapter.getItem(it) as CarBrand).brand }

        seek.setText("宝")
        // The first search is given 200 ms to fill the result list. The later changes are read at
        // once.
        StartHarness.idleUntil(200)
        assertEquals(View.VISIBLE, found.visibility)
        assertEquals(listOf("宝马"), results())
        seek.setText("田")
        assertEquals(setOf("本田", "丰田"), results().toSet())
        // Clearing the text empties the results; cancel goes back to the whole list.
        seek.setText("")
        assertEquals(emptyList<String>(), results())
        brands.findViewById<View>(R.id.cancel_btn)!!.performClick()
        assertEquals(View.GONE, found.visibility)
        assertEquals(View.VISIBLE, brands.findViewById<View>(R.id.linear_layout)!!.visibility)
        // Six brands in four letter groups (B holds 宝马, 本田 and 别克).
        val list = brands.findViewById<ListView>(R.id.list_view)!!
        // With header views added, ListView's adapter counts the headers too, so they are
        // subtracted.
        assertEquals(4, list.adapter.count - list.headerViewsCount)
    }
}
