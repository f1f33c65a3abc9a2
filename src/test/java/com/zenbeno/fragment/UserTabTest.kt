/*
 * Tests the third tab of MainActivity, signed out and signed in. userTab builds the activity,
 * waits for the first tab's content, dismisses the version prompt and selects index 2; opens
 * clicks a view and returns the Intent it queued. customerInfoStatus calls CustomerCenterService
 * as the app does and turns the callback into a status code. This lets the signed-in test show
 * that requests succeed before logout and get 401 after it. The message and order counters change
 * on other screens and are read again once the tab is reselected.
 */
package com.zenbeno.fragment

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.widget.EditText
import android.widget.TextView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.zenbeno.R
import com.zenbeno.activity.ChangePhoneActivity
import com.zenbeno.activity.LoginActivity
import com.zenbeno.activity.MainActivity
import com.zenbeno.activity.MessageListActivity
import com.zenbeno.activity.MyCarActivity
import com.zenbeno.activity.MyInvoiceActivity
import com.zenbeno.activity.OrderRecordActivity
import com.zenbeno.activity.ReservationDetailsActivity
import com.zenbeno.activity.Steps
import com.zenbeno.activity.UserCouponActivity
import com.zenbeno.activity.UserDetailsAccountActivity
import com.zenbeno.activity.WebViewActivity
import com.zenbeno.activity.clickLater
import com.zenbeno.activity.dismissVersionPrompt
import com.zenbeno.activity.prefs
import com.zenbeno.activity.signIn
import com.zenbeno.activity.startCarTest
import com.zenbeno.model.CustomerInfoModel
import com.zenbeno.network.callback.ApiResult
import com.zenbeno.network.callback.HycApiCallBack
import com.zenbeno.network.service.CustomerCenterService
import com.zenbeno.start.StartHarness
import com.zenbeno.tools.NoLoginListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import retrofit2.adapter.rxjava.HttpException

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserTabTest {

    private fun userTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Seeing 小保养套餐 means the first tab has loaded, and a fixed pause then precedes
        // dismissVersionPrompt.
        StartHarness.idleUntil { StartHarness.texts(main).any { it.contains("小保养套餐") } }
        StartHarness.idleUntil(500)
        dismissVersionPrompt()
        main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!.selectTab(2)
        StartHarness.idleUntil(500)
        return main
    }

    private fun MainActivity.opens(id: Int): Intent? {
        clickLater(findViewById<View>(id)!!)
        // Returns null when the click started nothing, which is why callers read the class name
        // with ?.
        return shadowOf(this).nextStartedActivity
    }

    /** Asks the stand-in for the customer as the app does; the HTTP status when it refuses, else 200. */
    private fun customerInfoStatus(id: Long): Int {
        // 0 means no answer yet; either callback replaces it, so the wait below ends on both
        // success and error.
        var status = 0
        CustomerCenterService.getInstance().getCustomerInfo(id, object : HycApiCallBack<CustomerInfoModel>() {
            override fun onSuccess(t: ApiResult<CustomerInfoModel>) {
                status = 200
            }

            override fun onError(e: Throwable) {
                // Only an HttpException is expected here, and its status code becomes the result.
                status = (e as HttpException).code()
            }
        })
        StartHarness.idleUntil { status != 0 }
        return status
    }

    @Test
    fun signedOutTabSendsToLogin() {
        startCarTest()
        val main = userTab()
        val phone = main.findViewById<TextView>(R.id.phone)!!
        assertEquals("请登录", phone.text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.log_out)!!.visibility)
        // When signed out, even the coupon row opens login.
        assertEquals(LoginActivity::class.java.name, main.opens(R.id.coupon_layout)?.component?.className)

        // NoLoginListener: a signed-out click goes to login instead of its own action.
        var clicked = false
        object : NoLoginListener() {
            override fun clickListener(view: View) {
                clicked = true
            }
        }.onClick(phone)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The login start is looked up on the application's shadow, not the activity's.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The listener's own action never ran.
        assertFalse(clicked)
    }

    @Test
    fun signedInTabOpensItsScreensAndLogsOut() {
        startCarTest()
        // signIn returns the customer id, which is used later to ask for the customer's info.
        val id = signIn("13900000021")
        val main = userTab()
        val phone = main.findViewById<TextView>(R.id.phone)!!
        StartHarness.idleUntil { phone.text.toString() == "13900000021" }
        StartHarness.report(main, "car-user-tab")
        assertEquals("13900000021", phone.text.toString())
        // The counters: the two messages for everyone are unread, and no order is open.
        val messages = main.findViewById<TextView>(R.id.message)!!
        val orders = main.findViewById<TextView>(R.id.service_order_num)!!
        StartHarness.idleUntil { messages.visibility == View.VISIBLE }
        assertEquals("2", messages.text.toString())
        // With no open order, the order counter is hidden rather than showing 0.
        assertEquals(View.GONE, orders.visibility)
        // Each click is read right away, so each row is paired with the one Intent it started.
        mapOf(
            R.id.update_phone_layout to ChangePhoneActivity::class, R.id.car_bind_layout to MyCarActivity::class,
            R.id.service_order_layout to OrderRecordActivity::class, R.id.my_account_layout to UserDetailsAccountActivity::class,
            R.id.my_invoice_layout to MyInvoiceActivity::class, R.id.coupon_layout to UserCouponActivity::class,
            R.id.email to MessageListActivity::class,
        ).forEach { (view, screen) -> assertEquals(screen.java.name, main.opens(view)?.component?.className) }
        val report = main.opens(R.id.car_inspection_report)!!
        assertEquals(WebViewActivity::class.java.name, report.component?.className)
        // The report link is the server's base URL plus a fixed page path.
        assertEquals(StartHarness.server.baseUrl() + "car-pages/painting-treasure.html", report.getStringExtra("link_str"))

        // Reading a message and booking a service change them when the tab shows again.
        val list = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        StartHarness.idleUntil { StartHarness.texts(list).contains("春季养车节") }
        Steps.tap(list, "春季养车节")
        // Here the position extra is a Long, 101.
        val booking = Steps.open(ReservationDetailsActivity::class.java, Intent().putExtra("auto_service_select_service_position", 101L))
        booking.findViewById<EditText>(R.id.phone)!!.setText("13900000021")
        booking.findViewById<View>(R.id.sure)!!.performClick()
        // The wait ends when the booking screen finishes after sure is clicked.
        StartHarness.idleUntil { booking.isFinishing }
        // Leaving the tab and coming back makes it show the counters again: one unread message and
        // one open order.
        main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!.apply { selectTab(0); selectTab(2) }
        StartHarness.idleUntil { orders.visibility == View.VISIBLE }
        assertEquals("1", messages.text.toString())
        assertEquals("1", orders.text.toString())
        // With the token still stored, the request succeeds.
        assertEquals(200, customerInfoStatus(id))

        clickLater(main.findViewById<View>(R.id.log_out)!!)
        StartHarness.idleUntil(500)
        assertEquals("请登录", phone.text.toString())
        // Logging out removes all three stored keys.
        assertFalse(prefs().contains("token") || prefs().contains("customerId") || prefs().contains("user_mobile"))
        // Back on the first tab, and later requests go out without the token.
        assertEquals(0, main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!.currentSelectedPosition)
        // The same id gave 200 before logout and gives 401 now.
        assertEquals(401, customerInfoStatus(id))
        StartHarness.report(main, "car-user-logged-out")
    }
}
