/*
 * Two tests sign in as customer 9006 before building any screen. The first reads the coupon list
 * of the visible UserCouponFragment. It then feeds each row to the fragment's onItemClick by index
 * and checks the started Intent, opening RescueReportActivity for real to see the customer's
 * plate. The second opens QRCodeCouponActivity for coupon 7004 and waits for the 12-digit code and
 * its image. It then advances the clock past the pause before tapping for a new code.
 */
package com.zenbeno.fragment

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenbeno.activity.ActivateImmediatelyActivity
import com.zenbeno.activity.FillinLogisticsInformationActivity
import com.zenbeno.activity.MainActivity
import com.zenbeno.activity.OtherServiceListActivity
import com.zenbeno.activity.QRCodeCouponActivity
import com.zenbeno.activity.RescueReportActivity
import com.zenbeno.activity.ScanActivity
import com.zenbeno.activity.UserCouponActivity
import com.zenbeno.R
import com.zenbeno.activity.Steps
import com.zenbeno.activity.clickLater
import com.zenbeno.activity.signIn
import com.zenbeno.activity.startCarTest
import com.zenbeno.activity.started
import com.zenbeno.model.UserCoupon
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The coupons of customer 9006 (stubs/server/data/car/money/coupons.json): the usable ones are
 * listed (not the expired one) with the customer's mutual-aid plans (mutual-instances.json), and
 * each kind opens its own screen; the rescue card's car is the customer's own; the car wash card
 * shows its code at the shop.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserCouponTest {

    @Test
    fun eachCouponKindOpensItsScreen() {
        startCarTest()
        signIn("13800009006")
        val screen = Robolectric.buildActivity(UserCouponActivity::class.java).setup().get()
        // Only the visible fragment is the list on screen, so the others are passed over.
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<UserCouponFragment>().first { it.isVisible }
        val list = Steps.first(fragment.view!!, RecyclerView::class.java)!!
        assertTrue(StartHarness.idleUntil { (list.adapter?.itemCount ?: 0) >= 10 })
        StartHarness.report(screen, "car-user-coupons")
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseQuickAdapter<UserCoupon, *>
        assertTrue(adapter.data.none { it.name == "过期的洗车券" })
        val plan = adapter.data.indexOfFirst { it.planName == "道路救援互助计划" }
        list.scrollToPosition(plan) // the two lists come in either order
        // The texts only cover views that are bound, so the row is scrolled in before its labels
        // are checked.
        assertTrue(StartHarness.idleUntil { StartHarness.texts(screen).containsAll(listOf("道路救援互助计划", "持续中", "2026-11-10加入")) })

        // The plan in progress opens the screen that its detail names, for its car.
        fragment.onItemClick(adapter, null, plan)
        // The extra carId 706 names the customer's car.
        assertEquals(706L, started(screen, RescueReportActivity::class.java).getLongExtra("carId", 0))

        val expected = mapOf<String, Class<out Activity>>(
            "钣金喷漆券" to MainActivity::class.java,
            "道路救援券" to RescueReportActivity::class.java,
            "行车记录仪礼品卡" to FillinLogisticsInformationActivity::class.java,
            "洗车卡" to QRCodeCouponActivity::class.java,
            "小保养券" to ActivateImmediatelyActivity::class.java,
            "空调清洗券" to OtherServiceListActivity::class.java,
            "快修扫码券" to ScanActivity::class.java)
        for ((name, target) in expected) {
            // Rows are found by coupon name, so the order of the lists doesn't matter. Each click
            // starts one Intent, which started then takes.
            fragment.onItemClick(adapter, null, adapter.data.indexOfFirst { it.name == name })
            val intent = started(screen, target)
            // Extras are checked for three targets only; the other kinds are checked just by the
            // screen they start.
            when (target) {
                // The paint coupon goes back to MainActivity with to_maintain_fragment set.
                MainActivity::class.java -> assertTrue(intent.getBooleanExtra("to_maintain_fragment", false))
                // The gift card passes its value, 12, as a Float.
                FillinLogisticsInformationActivity::class.java -> assertEquals(12f, intent.getFloatExtra("coupon_money", 0f))
                RescueReportActivity::class.java -> {
                    val rescue = Robolectric.buildActivity(RescueReportActivity::class.java, intent).setup().get()
                    assertTrue(StartHarness.idleUntil { "鲁A60006" in StartHarness.texts(rescue) })
                }
                else -> {}
            }
        }
    }

    @Test
    fun qrCouponShowsAFreshCodeItsImageAndItsShops() {
        startCarTest()
        signIn("13800009006")
        val qr = Steps.open(QRCodeCouponActivity::class.java, Intent().putExtra("service_coupon_id", 7004L).putExtra("serviceTypeId", 3L))
        val code = qr.findViewById<TextView>(R.id.discount_code)!!
        val image = qr.findViewById<ImageView>(R.id.qr_code)!!
        // Both parts must be ready: twelve digits in the label and a drawable in the image.
        assertTrue(StartHarness.idleUntil { code.text.matches(Regex("\\d{12}")) && image.drawable != null })
        assertEquals("5", qr.findViewById<TextView>(R.id.total_surplus)!!.text.toString())
        assertEquals(View.VISIBLE, qr.findViewById<View>(R.id.view_node)!!.visibility) // the car wash shops of 济南
        StartHarness.report(qr, "car-qr-coupon")

        // After the five-second pause a tap on the code asks for a new one.
        val first = code.text.toString()
        // Advances the main looper's clock by five seconds without waiting in real time, so the
        // pause is over before the tap.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        clickLater(image)
        assertTrue(StartHarness.idleUntil { code.text.toString() != first })
    }
}
