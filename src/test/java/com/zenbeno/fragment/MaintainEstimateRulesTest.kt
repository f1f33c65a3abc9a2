package com.zenbeno.fragment

import android.view.View
import android.widget.TextView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.zenbeno.R
import com.zenbeno.activity.MainActivity
import com.zenbeno.activity.MaintainRechargeActivity
import com.zenbeno.activity.dismissVersionPrompt
import com.zenbeno.activity.prefs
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The repair case's rules for customer 9002 (no balance) in a city without paint shops: the two
 * halves of the front bumper are one part; with nothing picked the prices are hidden and the case
 * refused; a case the balance can't pay is placed but goes to the cashier with the
 * estimated amount.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintainEstimateRulesTest {

    @Test
    fun bumperHalvesAreOnePartAndAnUnpaidCaseGoesToTheCashier() {
        startCarTest()
        signIn("13800009002")
        // 烟台 has no paint shops, so no shop must be chosen before the case is placed.
        prefs().edit().putString("current_city", "烟台").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets startup requests settle, so the version prompt is there to dismiss.
        StartHarness.idleUntil(500)
        dismissVersionPrompt()
        // Tab 1 of the bottom bar is the repair case screen.
        main.findViewById<BottomNavigationBar>(R.id.bottom_navigation_bar)!!.selectTab(1)
        fun text(id: Int) = main.findViewById<TextView>(id)!!?.text?.toString() ?: ""
        // The plate shows once this customer's car has loaded.
        assertTrue(StartHarness.idleUntil { text(R.id.plat_form_number) == "鲁A67890" })

        // One half picks the whole bumper.
        main.findViewById<View>(R.id.left_bumper)!!.performClick()
        // Either half picks the whole bumper, at 400.
        assertTrue(StartHarness.idleUntil { text(R.id.maintain_part_amount_price) == "￥400" })
        assertTrue(StartHarness.texts(main).contains("前保险杠"))
        // With no balance, the whole 400 is still needed.
        assertEquals("￥400", text(R.id.need_money))

        // Unpicking the other half leaves no part: the prices go away and the case is refused.
        main.findViewById<View>(R.id.right_bumper)!!.performClick()
        // Tapping the other half unpicks the whole bumper.
        assertEquals(View.GONE, main.findViewById<View>(R.id.spray_paint_expenses_layout)!!.visibility)
        main.findViewById<View>(R.id.report)!!.performClick()
        assertEquals("请选择喷漆部位", ShadowToast.getTextOfLatestToast())

        // The bumper again, and the case: the balance pays nothing, so the cashier opens.
        main.findViewById<View>(R.id.right_bumper)!!.performClick()
        // Either half picks the bumper again.
        assertTrue(StartHarness.idleUntil { text(R.id.maintain_part_amount_price) == "￥400" })
        main.findViewById<View>(R.id.report)!!.performClick()
        val cashier = started(main, MaintainRechargeActivity::class.java)
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast())
        // The cashier gets the full estimate of 400. The order id shows the case was placed before
        // payment.
        assertEquals(400.0, cashier.getDoubleExtra("Price", 0.0), 0.0)
        assertTrue(cashier.getLongExtra("order_id", 0) > 0)
    }
}
