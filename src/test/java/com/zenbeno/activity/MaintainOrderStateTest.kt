package com.zenbeno.activity

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.network.UserNet
import com.zenbeno.start.StandInCopy
import com.zenbeno.start.StartHarness
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A repair order whose inspection waits for the customer (orders.json 880005) offers confirm and
 * cancel; once confirmed it is under repair and offers neither, and a second screen of it reloads
 * on the order broadcast.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintainOrderStateTest {
    /**
     * The rule exposes the data folder and start(), which the second test uses after it rewrites
     * orders.json.
     */
    @get:Rule
    val standIn = StandInCopy()

    private fun detail(): MaintainOrderDetailActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(MaintainOrderDetailActivity::class.java,
            Intent(app, MaintainOrderDetailActivity::class.java).putExtra("maintain_order_id", 880005L)).setup().get()
        // Waiting for a part name makes sure the order has loaded before any check reads its
        // state; assertTrue fails the test if the text never appears.
        assertTrue(StartHarness.idleUntil { StartHarness.texts(screen).contains("左前车门钣金（中度）") })
        return screen
    }

    @Test
    fun confirmedInspectionStartsTheRepair() {
        startCarTest()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Two screens of the same order are open: confirming is tapped, and watching changes only
        // through the broadcast sent at the end.
        val watching = detail()
        val confirming = detail()
        assertTrue(StartHarness.texts(confirming).contains("待确认检测单"))
        assertEquals(View.VISIBLE, confirming.findViewById<View>(R.id.cancel)!!.visibility)
        // The confirm button opens an AlertDialog, and only its positive button sends the
        // confirmation.
        confirming.findViewById<View>(R.id.confirm_check)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(confirming).contains("施工中") })
        assertEquals(View.GONE, confirming.findViewById<View>(R.id.cancel)!!.visibility)
        assertEquals(View.GONE, confirming.findViewById<View>(R.id.confirm_check)!!.visibility)

        // The broadcast names order 880005, so the untouched screen must reload and then show 施工中.
        app.sendBroadcast(Intent("maintain_detail").putExtra("maintain_order_id", 880005L))
        assertTrue(StartHarness.idleUntil { StartHarness.texts(watching).contains("施工中") })
    }

    @Test
    fun aPartThatNoCouponCoversOpensItsReport() {
        val file = standIn.data.resolve("car/orders/orders.json")
        val orders = JSONArray(file.readText())
        // The second entry of maintainOrderList (index 1) is marked as not coupon-deductible and
        // given an explanation and this report URL.
        val url = "https://report.example/880005"
        (0 until orders.length()).map { orders.getJSONObject(it) }
            .first { it.getJSONObject("order").getLong("keyId") == 880005L }
            .getJSONArray("maintainOrderList").getJSONObject(1)
            .put("couponCanDeduction", false).put("partTextExplain", "此部件不可用券").put("paintingTreasureOrderUrl", url)
        file.writeText(orders.toString())
        // The server starts and the network is reset only after the file is written, so the screen
        // loads the changed order.
        startCarTest()
        standIn.start()
        UserNet.getInstance().resetNet()
        val screen = detail()
        // Tapping the explanation opens a popup; its report image must start a screen that carries
        // the URL as link_str.
        Steps.findText(screen, "此部件不可用券").performClick()
        Steps.tapInPopup(R.id.car_inspection_report_img)
        assertEquals(url, shadowOf(screen).nextStartedActivity.getStringExtra("link_str"))
    }
}
