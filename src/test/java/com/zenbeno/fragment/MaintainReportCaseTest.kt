/*
 * Walks a paint repair case on the second tab of MainActivity for a signed-in customer, from two
 * refusals to a placed order. startCarTest and signIn come before the activity is built, and the
 * version prompt is dismissed before the tab is picked. For the shop choice, the test builds
 * SelectStoreActivity and StoreDetailActivity by hand from the Intents started for result. It then
 * hands each result back with receiveResult, innermost first.
 */
package com.zenbeno.fragment

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.zenbeno.R
import com.zenbeno.activity.MainActivity
import com.zenbeno.activity.MaintainOrderDetailActivity
import com.zenbeno.activity.SelectStoreActivity
import com.zenbeno.activity.StoreDetailActivity
import com.zenbeno.activity.dismissVersionPrompt
import com.zenbeno.activity.signIn
import com.zenbeno.activity.startCarTest
import com.zenbeno.activity.started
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
 * Tab 1 signed in as customer 9001 (stubs/server/data/car/user/customers.json): a case with no
 * panel is refused, the hood is picked and estimated, a shop is chosen through the shop list and
 * its detail, and the placed order opens its detail screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintainReportCaseTest {

    @Test
    fun reportCaseFromTab1() {
        startCarTest()
        val app = ApplicationProvider.getApplicationContext<Application>()
        signIn("13800009001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartHarness.idleUntil(500)
        dismissVersionPrompt()
        main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!.selectTab(1)
        // Yields "" when the view or its text is null, so the waits below keep polling instead of
        // throwing.
        fun text(id: Int) = main.findViewById<TextView>(id)?.text?.toString() ?: ""
        // The plate appears once the customer's car has loaded, so later steps see the car's data.
        assertTrue(StartHarness.idleUntil { text(R.id.plat_form_number) == "鲁A12345" })
        assertEquals("钣喷满1000元减100元，钣喷满2000元减250元", text(R.id.full_reduction_strategies))

        // Nothing picked: refused as the screen refuses it.
        main.findViewById<View>(R.id.report)!!.performClick()
        assertEquals("请选择喷漆部位", ShadowToast.getTextOfLatestToast())

        // The hood (500) and the roof (600) on the front view: 1100, 100 off, paid by the balance.
        main.findViewById<View>(R.id.hood)!!.performClick()
        // This wait is not asserted; it only lets the hood's 500 arrive before the roof is added.
        StartHarness.idleUntil { text(R.id.maintain_part_amount_price) == "￥500" }
        main.findViewById<View>(R.id.roof)!!.performClick()
        assertTrue(StartHarness.idleUntil { text(R.id.maintain_part_amount_price) == "￥1100" })
        // Worked: 500 + 600 = 1100 reaches the 1000 step but not 2000. That gives 100 off, and
        // 1100 − 100 = 1000 to pay.
        assertEquals("￥100", text(R.id.reduction_money))
        assertEquals("￥1000", text(R.id.customer_money))
        // The verify field shows once the roof is picked, and its code is filled in before the
        // final report.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.verify_layout)!!.visibility)
        StartHarness.report(main, "car-maintain-report-case")

        // Stores exist in the city, so one must be chosen: the list, the shop's detail, "select".
        main.findViewById<View>(R.id.report)!!.performClick()
        assertEquals("请选择店面", ShadowToast.getTextOfLatestToast())
        main.findViewById<View>(R.id.shop_layout)!!.performClick()
        // Robolectric records a start for result without running it, so the list is built from
        // that Intent.
        val toList = shadowOf(main).nextStartedActivityForResult
        val list = Robolectric.buildActivity(SelectStoreActivity::class.java, toList.intent).setup().get()
        StartHarness.idleUntil { StartHarness.texts(list).contains("泉城汽车服务中心") }
        StartHarness.report(list, "car-select-store")
        assertTrue("paint shops only", StartHarness.texts(list).none { it.contains("千佛山快修店") })
        // Row 0 picks 泉城汽车服务中心, which the shop label shows at the end.
        list.onItemClick(null, null, 0)
        val toDetail = shadowOf(list).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(StoreDetailActivity::class.java, toDetail.intent).setup().get()
        StartHarness.idleUntil { StartHarness.texts(detail).contains("济南市历下区经十路100号") }
        detail.findViewById<View>(R.id.select_btn)!!.performClick()
        val chosen = shadowOf(detail).resultIntent
        // Results go back in the order real screens would finish: detail to list, then list to
        // main.
        shadowOf(list).receiveResult(toDetail.intent, shadowOf(detail).resultCode, chosen)
        shadowOf(main).receiveResult(toList.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        StartHarness.idleUntil(300)
        // The label holds the shop name followed by spaces and an arrow.
        assertEquals("泉城汽车服务中心   >", text(R.id.shop))

        // The roof needs a verify code of 7 characters that the server knows.
        main.findViewById<TextView>(R.id.verify)!!.text = "HYC0001"
        main.findViewById<View>(R.id.report)!!.performClick()
        val order = Robolectric.buildActivity(MaintainOrderDetailActivity::class.java,
            started(main, MaintainOrderDetailActivity::class.java)).setup().get()
        // The new order shows as 待到店, and its total is the 1100 before the reduction.
        assertTrue(StartHarness.idleUntil { StartHarness.texts(order).contains("待到店") })
        StartHarness.report(order, "car-maintain-order-placed")
        assertTrue(StartHarness.texts(order).contains("￥1100"))
    }
}
