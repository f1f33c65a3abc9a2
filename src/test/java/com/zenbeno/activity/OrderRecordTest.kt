package com.zenbeno.activity

import android.app.Activity
import android.app.Application
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.shadows.ShadowToast

/**
 * The order list of customer 9003 (stubs/server/data/car/orders/orders.json): its completed
 * repair order opens the repair detail, whose shop photos open large, whose navigation asks for
 * a map app, and where a complaint and a rating are stored and shown, in the list too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderRecordTest {

    /**
     * Opens a fresh list and fails unless the repair order's item shows; later called again to see
     * changes the detail stored.
     */
    private fun orderList(): OrderRecordActivity {
        val list = Robolectric.buildActivity(OrderRecordActivity::class.java).setup().get()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(list).contains("钣金喷漆") })
        return list
    }

    @Test
    fun repairOrderFromTheListIsRatedAndComplainedAbout() {
        startCarTest()
        val app = ApplicationProvider.getApplicationContext<Application>()
        signIn("13800009003")
        val list = orderList()
        StartHarness.report(list, "car-order-list")
        // Called directly with no parent or view; only position 0 matters.
        list.onItemClick(null, null, 0)
        // Robolectric only records the start, so the recorded intent is built into a live screen.
        val detail = Robolectric.buildActivity(MaintainOrderDetailActivity::class.java,
            started(list, MaintainOrderDetailActivity::class.java)).setup().get()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(detail).contains("泉城汽车服务中心") })
        assertTrue(StartHarness.texts(detail).containsAll(listOf("已完成", "引擎盖", "￥500", "引擎盖划痕，已喷漆")))

        // The shop's five inspection photos open large, at the one tapped.
        val photos = detail.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Without a layout pass the recycler has no children. The 320x200 box makes row 1 exist
        // for getChildAt.
        photos.measure(0, 0); photos.layout(0, 0, 320, 200)
        assertEquals(5, photos.adapter!!.itemCount)
        photos.getChildAt(1).findViewById<View>(R.id.check_img)!!.performClick()
        val large = started(detail, LargeImageListActivity::class.java)
        // The index handed over is the row tapped, here 1.
        assertEquals(1, large.getIntExtra("index", -1))
        // The large view must start from that intent without failing.
        Robolectric.buildActivity(LargeImageListActivity::class.java, large).setup()

        // No map app on this device.
        detail.findViewById<View>(R.id.guidance)!!.performClick()
        // Robolectric has no map app installed, so navigation only toasts.
        assertEquals("请安装高德地图", ShadowToast.getTextOfLatestToast())

        // A complaint, then a rating of four stars.
        detail.findViewById<View>(R.id.right_text)!!.performClick()
        // The complaint form is a popup window, found as the app's latest one.
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<EditText>(R.id.complaint)!!.setText("漆面有色差")
        popup.contentView.findViewById<View>(R.id.sure)!!.performClick()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(detail).contains("漆面有色差") })
        detail.findViewById<RatingBar>(R.id.rating_bar)!!.rating = 4f
        detail.findViewById<EditText>(R.id.comment)!!.setText("喷得很好")
        detail.findViewById<View>(R.id.sure)!!.performClick()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(detail).contains("已评价") })
        StartHarness.report(detail, "car-maintain-order-rated")

        // A new list instance reloads from the server, so the rating shows there too.
        assertTrue(StartHarness.texts(orderList()).contains("已评价"))
    }
}
