package com.zenbeno.activity

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.amap.api.StandIn
import com.amap.api.maps.model.LatLng
import com.zenbeno.R
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Road rescue for customer 9005: the device position is found, a place is picked through the
 * input tips, the rescue is placed, shown and cancelled (the order list says so); the customer's
 * finished rescue is rated.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RescueReportTest {

    /** The screen for customer 9005, with the location granted and 大明湖 among the places, once its point is named. */
    private fun openReport(): RescueReportActivity {
        startCarTest()
        System.setProperty(StandIn.PLACES, "大明湖,36.6750,117.0230,历下区,大明湖路271号")
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        signIn("13800009005")
        prefs().edit().putString("current_city", "济南").commit()
        val report = Robolectric.buildActivity(RescueReportActivity::class.java).setup().get()
        val address = report.findViewById<TextView>(R.id.address)!!
        assertTrue(StartHarness.idleUntil { StartHarness.texts(report).contains("鲁A50005") && address.text.isNotBlank() })
        return report
    }

    @Test
    fun rescueIsPlacedCancelledAndAFinishedOneRated() {
        val report = openReport()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val address = report.findViewById<TextView>(R.id.address)!!

        // The place is looked up by its name and picked from the tips.
        address.performClick()
        val toSearch = shadowOf(report).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchLocationActivity::class.java, toSearch.intent).setup().get()
        search.findViewById<EditText>(R.id.keyword)!!.setText("大明")
        val tips = search.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue(StartHarness.idleUntil { (tips.adapter?.itemCount ?: 0) == 2 }) // the word itself, then the place
        tips.measure(0, 0); tips.layout(0, 0, 320, 400)
        StartHarness.report(search, "car-rescue-search")
        tips.getChildAt(1).findViewById<View>(R.id.location)!!.performClick()
        shadowOf(report).receiveResult(toSearch.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertTrue(StartHarness.idleUntil { address.text.toString() == "历下区大明湖路271号大明湖" })
        StartHarness.report(report, "car-rescue-report")

        report.findViewById<View>(R.id.report)!!.performClick()
        val detail = Robolectric.buildActivity(RescueOrderDetailActivity::class.java,
            started(report, RescueOrderDetailActivity::class.java)).setup().get()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(detail).contains("待处理") })
        assertTrue(StartHarness.texts(detail).contains("历下区大明湖路271号大明湖"))
        StartHarness.report(detail, "car-rescue-order")
        detail.findViewById<View>(R.id.cancel)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(StartHarness.idleUntil { detail.isFinishing })

        val list = Robolectric.buildActivity(OrderRecordActivity::class.java).setup().get()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(list).contains("已取消") })

        // The finished rescue (orders.json) takes a rating.
        val done = Robolectric.buildActivity(RescueOrderDetailActivity::class.java,
            Intent(app, RescueOrderDetailActivity::class.java).putExtra("service_order_id", 880002L)).setup().get()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(done).contains("已完成") })
        done.findViewById<RatingBar>(R.id.rating_bar)!!.rating = 5f
        done.findViewById<EditText>(R.id.comment)!!.setText("来得很快")
        done.findViewById<View>(R.id.sure)!!.performClick()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(done).contains("已评价") })
        assertEquals(5f, done.findViewById<RatingBar>(R.id.rating_bar)!!.rating)
    }

    @Test
    fun aNewPointGoesOutOnlyWithItsOwnAddress() {
        val report = openReport()
        val address = report.findViewById<TextView>(R.id.address)!!

        // A tap on the map moves the point; until its address comes, the last one does not go out.
        report.onMapClick(LatLng(36.6750, 117.0230))
        report.findViewById<View>(R.id.report)!!.performClick()
        assertEquals("address is empty", ShadowToast.getTextOfLatestToast())
        assertTrue(StartHarness.idleUntil { address.text.toString() == "历下区大明湖路271号大明湖" })

        // A place search that fails (no result, an error code) leaves the screen as it was.
        report.onPoiSearched(null, 1804)
        assertEquals("暂无搜索结果", ShadowToast.getTextOfLatestToast())
    }
}
