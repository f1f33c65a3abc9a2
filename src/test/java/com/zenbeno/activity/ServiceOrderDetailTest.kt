/*
 * Walks one customer's service orders through the order list and the detail screen, checking each
 * step by text that idleUntil sees on screen. The wash is reached from the list, so its detail
 * screen is built from the intent the list started. The booking is opened straight from its id
 * through detail(id). The rating, the complaint popup and the cancel dialog are each answered
 * before the next check. The refund is read from a second screen that was already open before the
 * cancel.
 */
package com.zenbeno.activity

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Service orders of customer 9004 (orders.json): the finished car wash, opened from the order
 * list, is rated and then complained about; the booked service is cancelled on one screen, and
 * another screen of it reloads on the order broadcast and shows the refund.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServiceOrderDetailTest {

    private fun detail(id: Long): ServiceOrderDetailActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        return Robolectric.buildActivity(ServiceOrderDetailActivity::class.java,
            Intent(app, ServiceOrderDetailActivity::class.java).putExtra("service_order_id", id)).setup().get()
    }

    @Test
    fun serviceOrdersAreRatedComplainedAboutAndCancelled() {
        startCarTest()
        val app = ApplicationProvider.getApplicationContext<Application>()
        signIn("13800009004")
        val list = Robolectric.buildActivity(OrderRecordActivity::class.java).setup().get()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(list).contains("精致洗车") })
        list.onItemClick(null, null, 1) // newest first: the booking, then the wash
        // started() gives the intent the list fired, so the screen gets only the extras the list
        // put in it.
        val wash = Robolectric.buildActivity(ServiceOrderDetailActivity::class.java,
            started(list, ServiceOrderDetailActivity::class.java)).setup().get()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(wash).contains("泉城汽车服务中心") })
        assertTrue(StartHarness.texts(wash).contains("已完成"))

        // Three stars and a comment are submitted; the sure button going away shows that the
        // rating was taken, and the comment is then shown.
        wash.findViewById<RatingBar>(R.id.rating_bar)!!.rating = 3f
        wash.findViewById<EditText>(R.id.comment)!!.setText("还行")
        wash.findViewById<View>(R.id.sure)!!.performClick()
        assertTrue(StartHarness.idleUntil { wash.findViewById<View>(R.id.sure)!!.visibility == View.GONE })
        assertTrue(StartHarness.texts(wash).contains("还行"))

        Thread.sleep(1600) // the screen drops a second tap within 1.5 s
        wash.findViewById<View>(R.id.complaint)!!.performClick()
        // The complaint form is a PopupWindow, so its fields are looked up in the popup's content
        // view rather than in the activity.
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<EditText>(R.id.complaint)!!.setText("洗得不干净")
        popup.contentView.findViewById<View>(R.id.sure)!!.performClick()
        // The complaint state and the typed complaint text both appear once the complaint is
        // accepted.
        assertTrue(StartHarness.idleUntil { StartHarness.texts(wash).contains("投诉处理中") })
        assertTrue(StartHarness.texts(wash).contains("洗得不干净"))
        StartHarness.report(wash, "car-service-order-complaint")

        // The booking: one screen cancels it, the other hears the broadcast and reloads.
        val watching = detail(880003)
        assertTrue(StartHarness.idleUntil { StartHarness.texts(watching).contains("预约成功") })
        StartHarness.report(watching, "car-service-order-booked")
        val canceling = detail(880003)
        StartHarness.idleUntil { StartHarness.texts(canceling).contains("预约成功") }
        // Cancelling asks for confirmation first; after the positive button, the cancelling screen
        // finishes.
        canceling.findViewById<View>(R.id.cancel)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(StartHarness.idleUntil { canceling.isFinishing })
        // The test sends the order broadcast itself, naming 880003, so the watching screen must
        // reload and now show the refund and the ￥299 amount.
        app.sendBroadcast(Intent("service_order_status").putExtra("service_order_id", 880003L))
        assertTrue(StartHarness.idleUntil { StartHarness.texts(watching).contains("退款完成") })
        assertTrue(StartHarness.texts(watching).contains("￥299"))
        StartHarness.report(watching, "car-service-order-refunded")
    }
}
