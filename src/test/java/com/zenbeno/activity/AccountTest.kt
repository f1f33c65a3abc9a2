/*
 * Drives the account screens under Robolectric against a test server started by startCarTest, with
 * a customer signed in by signIn; every test calls both first. Each assertion that needs a server
 * answer goes through StartHarness.idleUntil, which repeats its check until it holds. The first
 * test walks the account's three tabs, including a pull that loads a second page. The second opens
 * the activity on a tab chosen by an intent extra and recreates it. The third pays on the scan-pay
 * screen and then reads the balance on a new account screen.
 */
package com.zenbeno.activity

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zenbeno.R
import com.zenbeno.fragment.RechargeRecordFragment
import com.zenbeno.fragment.RepairCreditLimitFragment
import com.zenbeno.global.Constant
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Customer 9007 (300 yuan, stubs/server/data/car/money/records.json): the account's balance and
 * its three record tabs, paged. Customer 9008 (300 yuan): a shop's scan payment, where Alipay
 * stays unpaid and the balance pays, which the account then shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {

    /**
     * setup drives the activity to resumed. Each call builds a new instance, so the third test
     * reads the balance as it stands after its payment.
     */
    private fun account() = Robolectric.buildActivity(UserDetailsAccountActivity::class.java).setup().get()

    @Test
    fun accountShowsBalanceAndPagedRecords() {
        startCarTest()
        signIn("13800009007")
        val screen = account()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(screen).contains("小保养套餐") })
        // the balance and the records are separate requests, either may answer first
        assertTrue(StartHarness.idleUntil { screen.findViewById<android.widget.TextView>(R.id.saved_money)!!.text.toString() == "300.0" })
        assertFalse("an unpaid payment is no spending", StartHarness.texts(screen).contains("空调清洗"))

        screen.findViewById<View>(R.id.recharge_record)!!.performClick()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(screen).contains("+1100.0元") })
        assertFalse(StartHarness.texts(screen).contains("+100.0元")) // the 11th record is on page 2
        // The record list is inside the RechargeRecordFragment's view, which exists only after the
        // tab tap above has added that fragment.
        val records = screen.supportFragmentManager.fragments.filterIsInstance<RechargeRecordFragment>().first().view!!
        val layout = Steps.first(records, SmartRefreshLayout::class.java)!!
        // A down at y=800, a move to 300 and an up at 300 make a 500-pixel upward drag. The
        // refresh layout takes this as a load-more, so the list grows from the 10 rows of page 1
        // to 11.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 800f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f)) {
            layout.onTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0)) // the user pulls the list up
        }
        assertTrue(StartHarness.idleUntil { Steps.first(records, RecyclerView::class.java)!!.adapter!!.itemCount == 11 })

        screen.findViewById<View>(R.id.repair_credit_limit)!!.performClick()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(screen).contains("有效期：2027-11-05") })
        StartHarness.report(screen, "car-account")
    }

    @Test
    fun opensOnTheAskedTabAndKeepsOneCopyOfItWhenTurned() {
        startCarTest()
        signIn("13800009007")
        val account = Robolectric.buildActivity(UserDetailsAccountActivity::class.java,
            Intent().putExtra("user_detail_account_fragment", 1)).setup()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(account.get()).contains("有效期：2027-11-05") })
        account.recreate()
        // After recreate, the restored fragment manager must hold exactly one
        // RepairCreditLimitFragment, not a second one added on top of the restored one.
        assertEquals(1, account.get().supportFragmentManager.fragments.count { it is RepairCreditLimitFragment })
    }

    @Test
    fun scanPayRefusesNoAmountLeavesAlipayUnpaidAndPaysByBalance() {
        startCarTest()
        signIn("13800009008")
        val pay = Steps.open(ScanPayActivity::class.java, Intent().putExtra("scan_pay_shop_id", "2").putExtra("city", "济南市")
            .putExtra("scan_shop_name", "大明湖一汽大众4S店"), "可用余额300.0")
        Steps.tap(pay, "充值")
        shadowOf(pay).nextStartedActivityForResult.let {
            assertEquals(RechargeActivity::class.java.name, it.intent.component?.className)
            assertEquals(Constant.RechargeRequest.toInt(), it.requestCode)
        }
        // With no amount typed yet, the pay button must refuse with a toast.
        clickLater(pay.findViewById(R.id.pay_btn)!!)
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast())

        val price = pay.findViewById<EditText>(R.id.price)!!
        price.setText("236.45")
        pay.findViewById<View>(R.id.zhifubao_iv)!!.performClick()
        // Choosing zhifubao_iv with an amount set brings a subsidy line from the server before
        // anything is paid.
        assertTrue(StartHarness.idleUntil { StartHarness.texts(pay).contains("赠送维修补贴20元") })
        clickLater(pay.findViewById(R.id.pay_btn)!!)
        // The larger limit of 5000 gives the payment round trip more time. An unpaid attempt must
        // leave the screen open.
        assertTrue(StartHarness.idleUntil(5000) { ShadowToast.getTextOfLatestToast() == "未支付" })
        assertFalse(pay.isFinishing)

        pay.findViewById<View>(R.id.balance_iv)!!.performClick()
        clickLater(pay.findViewById(R.id.pay_btn)!!)
        // Paying from the balance finishes the screen with ScanPayResponse as its result code.
        assertTrue(StartHarness.idleUntil { pay.isFinishing })
        assertEquals(Constant.ScanPayResponse.toInt(), shadowOf(pay).resultCode)
        val screen = account()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(screen).contains("扫码支付") })
        // The balance of 300.0 minus the 236.45 paid leaves 300 - 236.45 = 63.55.
        assertEquals("63.55", screen.findViewById<android.widget.TextView>(R.id.saved_money)!!.text.toString())
    }
}
