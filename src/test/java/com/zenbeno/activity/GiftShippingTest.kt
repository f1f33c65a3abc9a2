package com.zenbeno.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * A gift coupon of customer 9006 (coupons.json 7003, 12 yuan freight): the address form refuses
 * an empty name, the shipping is stored and its freight goes to the cashier, where Alipay (a
 * stand-in that never pays) leaves it unpaid; the order list shows the shipment waiting for its
 * freight and opens its tracking. A shipped gift of customer 9007 shows its carrier and events.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GiftShippingTest {

    @Test
    fun giftIsShippedAndItsFreightStaysUnpaid() {
        startCarTest()
        signIn("13800009006")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // coupon_money 12f is the freight. The cashier shows it as 12.0.
        val form = Robolectric.buildActivity(FillinLogisticsInformationActivity::class.java,
            Intent(app, FillinLogisticsInformationActivity::class.java).putExtra("service_coupon_id", 7003L)
                .putExtra("needOfferCarModel", false).putExtra("verify", false).putExtra("coupon_money", 12f)).setup().get()
        // Every field is still empty, and the name is the first one refused.
        clickLater(form.findViewById<View>(R.id.save_address)!!)
        assertEquals("请填写收件人姓名", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.name)!!.setText("张三")
        form.findViewById<EditText>(R.id.phone)!!.setText("13800009006")
        form.findViewById<EditText>(R.id.address)!!.setText("济南市历下区泉城路 1 号")
        clickLater(form.findViewById<View>(R.id.save_address)!!)
        val toCashier = started(form, MaintainRechargeActivity::class.java)
        // payFreight marks the cashier start as a freight payment.
        assertTrue(toCashier.getBooleanExtra("payFreight", false))

        val cashier = Robolectric.buildActivity(MaintainRechargeActivity::class.java, toCashier).setup().get()
        assertTrue(StartHarness.texts(cashier).contains("确认支付（￥12.0）"))
        cashier.findViewById<View>(R.id.alipay_layout)!!.performClick()
        cashier.findViewById<View>(R.id.sure_btn)!!.performClick()
        // The payment thread answers "cancelled"; the screen then asks the server, which says unpaid.
        StartHarness.idleUntil(3000)
        StartHarness.report(cashier, "car-cashier-unpaid")
        assertFalse("an unpaid freight keeps the cashier open", cashier.isFinishing)

        val list = Robolectric.buildActivity(OrderRecordActivity::class.java).setup().get()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(list).contains("待支付运费") })
        // The parent and view are passed as null. Only the position 0 matters here.
        list.onItemClick(null, null, 0) // the shipment is the customer's only order
        val tracking = Robolectric.buildActivity(LogisticsInformationActivity::class.java,
            started(list, LogisticsInformationActivity::class.java)).setup().get()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(tracking).contains("行车记录仪礼品卡") })
    }

    @Test
    fun shippedGiftShowsItsCarrierAndTracking() {
        startCarTest()
        signIn("13800009007")
        // Order 990101 is the shipped gift. The screen is ready once the signing event shows.
        val tracking = Steps.open(LogisticsInformationActivity::class.java, Intent().putExtra("order_id", 990101L), "签收人：本人")
        assertTrue(StartHarness.texts(tracking).containsAll(listOf("车载吸尘器", "顺丰", "SF1029384756", "济南市 快件已签收，签收人：本人")))
    }
}
