package com.zenbeno.activity

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.standin.CarServicesApi
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A service's detail (goods, detail and comment tabs), booked by a signed-in user into a service order. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServiceBookingTest {

    @Test
    fun detailThenBookingPlacesAnOrder() {
        // The customer id 78 and the city seeded here are what the placed order must carry later;
        // Steps.open points PreferenceUtils' editor at these same preferences.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putLong("customerId", 78).putString("token", "t").putString("current_city", "济南").commit()
        // What the small maintenance list hands over for its first service and the chosen car.
        val detail = Steps.open(AutoServiceDetailActivity::class.java, Intent()
            .putExtra("auto_service_select_service_position", 101L).putExtra("levelId", "L11111")
            .putExtra("series_id", 111L).putExtra("car_detail", "大众 一汽-大众 速腾")
            .putExtra("car_plat_number", "鲁A12345").putExtra("small_maintenance_price", 458.0), "泉城汽车服务中心")
        StartHarness.report(detail, "service-detail-goods")
        assertTrue(Steps.shows(detail, "嘉实多极护 5W-30 全合成小保养"))
        detail.findViewById<View>(R.id.evaluation_btn)!!.performClick()
        StartHarness.idleUntil { Steps.shows(detail, "换油很快，师傅很专业。") }
        assertTrue(Steps.shows(detail, "价格合适。"))

        detail.findViewById<View>(R.id.reservation_btn)!!.performClick()
        // nextStartedActivity takes the intent the reservation tap started, and the booking screen
        // is opened with its extras.
        val started = shadowOf(detail).nextStartedActivity
        val booking = Steps.open(ReservationDetailsActivity::class.java, started, "鲁A12345")
        StartHarness.report(booking, "service-booking")
        booking.findViewById<EditText>(R.id.phone)!!.setText("13800000000")
        // The count is taken before the tap, so the check below sees exactly one new order even if
        // the shared list already held some.
        val before = CarServicesApi.PLACED_ORDERS.size
        booking.findViewById<View>(R.id.sure)!!.performClick()
        StartHarness.idleUntil { booking.isFinishing }

        val placed = CarServicesApi.PLACED_ORDERS.last().getAsJsonObject("order")
        assertEquals(before + 1, CarServicesApi.PLACED_ORDERS.size)
        assertEquals(78L, placed.get("customerId").asLong)
        assertEquals("泉城汽车服务中心", placed.get("garageName").asString)
        assertEquals("carService", placed.get("orderType").asString)
        // Its service_order_id extra must equal the keyId the order was sent with.
        val orderDetail = shadowOf(booking).nextStartedActivity
        assertEquals(ServiceOrderDetailActivity::class.java.name, orderDetail.component?.className)
        assertEquals(placed.get("keyId").asLong, orderDetail.getLongExtra("service_order_id", 0))
    }
}
