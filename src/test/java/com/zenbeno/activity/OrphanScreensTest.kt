/*
 * Starts car screens and two fragments one by one, each built directly with Robolectric from an
 * intent the test fills in, against data served by StartHarness.server. The @Before method resets
 * the app's singletons through startCarTest, so a test that calls no signIn runs signed out. show
 * builds the activity, waits for the expected texts, saves a report and then asserts each text by
 * name; host does the same for a fragment placed in a bare AppCompatActivity. Results returned to
 * a caller are read from the shadow's result intent.
 */
package com.zenbeno.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The car screens from other versions, each started by its intent with the stand-in's data
 * (stubs/server/data/car/other); the signed-in customer (by SMS code) is 1001 of customers.json, or
 * a new one, who has none of its data.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrphanScreensTest {
    /**
     * The application context is the class source for every intent built by show and the target of
     * the preference write in the city test.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before each test, so no customer is signed in until a test calls signIn.
     */
    @Before
    fun guest() {
        startCarTest()
    }

    private fun <T : Activity> show(cls: Class<T>, intent: Intent, vararg expected: String): T {
        // setClass changes the given intent and returns it, so callers may pass an Intent holding
        // only extras.
        val activity = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get()
        // The wait's result is not checked here; the asserts below report which text is missing.
        // With no expected texts, containsAll of an empty list is true and the wait ends at once.
        StartHarness.idleUntil { StartHarness.texts(activity).containsAll(expected.toList()) }
        StartHarness.report(activity, "orphan-" + cls.simpleName)
        expected.forEach { assertTrue("$it on the screen", it in StartHarness.texts(activity)) }
        return activity
    }

    @Test
    fun carGlassAsksAGuestForTheCarThenListsTheCitysGlassServices() {
        // Signed out, this screen starts CarBrandActivity for a result as soon as it is created.
        val glass = Robolectric.buildActivity(CarGlassActivity::class.java).setup().get()
        val picker = shadowOf(glass).nextStartedActivityForResult
        assertEquals(CarBrandActivity::class.java.name, picker.intent.component?.className)
        // Feeds back a car as a JSON string under car_detail, as the brand picker would return it.
        shadowOf(glass).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("car_detail",
            """{"levelId":"L-1001","brand":"大众","manufacturers":"一汽-大众","series":"速腾"}"""))
        StartHarness.idleUntil { "槐荫玻璃快修" in StartHarness.texts(glass) }
        StartHarness.report(glass, "orphan-CarGlassActivity")
        val texts = StartHarness.texts(glass)
        // Brand, manufacturer and series from the returned JSON appear joined by single spaces.
        assertTrue(texts.containsAll(listOf("大众 一汽-大众 速腾", "历下汽车玻璃中心", "槐荫玻璃快修")))
        assertFalse("朝阳汽车玻璃" in texts)
    }

    @Test
    fun maintainCouponsOffersTheValidOnesUpToThePaintCount() {
        signIn("13800000001")
        val screen = show(MaintainCouponActivity::class.java, Intent().putExtra("paint_num", 1), "您的账户中有2张优惠券可以使用")
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Two rows are tapped with a 100 ms idle between them, yet the result below holds one id,
        // which matches the paint_num of 1.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        StartHarness.idleUntil(100)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<View>(R.id.sure_btn)!!.performClick()
        // The picked ids come back as a JSON array of strings in one string extra.
        assertEquals("[\"501\"]", shadowOf(screen).resultIntent.getStringExtra("maintain_coupon_id_list"))
    }

    @Test
    fun benefitServicesAreTheOnesForTheCustomersCar() {
        signIn("13800000001")
        val intent = Intent().putExtra("benefit_id", 12).putExtra("special_coupon_service_list", true).putExtra("coupon_name", "空调清洗券")
        val texts = StartHarness.texts(show(PreferentialPackageServiceActivity::class.java, intent, "空调清洗券", "天桥空调养护"))
        assertFalse("历下汽车养护" in texts)
    }

    @Test
    fun aNewCustomersRechargeOpensAnUnpaidOrderAndTheirPaintCouponsAreNone() {
        signIn("13900000061")
        // A customer new to the server data is shown the recharge offer texts.
        val recharge = show(RechargeActivity::class.java, Intent(), "额外加赠300元免费刮蹭维修，刮刮蹭蹭不用走保险，优途送你免费修", "赠送1张小保养券")
        // clickLater waits past the double-click guard before tapping pay.
        clickLater(recharge.findViewById(R.id.pay_immediately)!!)
        assertTrue(StartHarness.idleUntil(5000) { ShadowToast.getTextOfLatestToast() == "未支付" })
        // Without a paint_num extra this customer sees a count of zero coupons.
        show(MaintainCouponActivity::class.java, Intent(), "您的账户中有0张优惠券可以使用")
    }

    @Test
    fun vipTabsListThePrivilegesOfEachStatus() {
        signIn("13800000001")
        val vip = show(VIPActivity::class.java, Intent(), "年度洗车卡")
        // Switching the tab replaces the listed privileges: the card of the first tab is gone once
        // the other appears.
        vip.findViewById<View>(R.id.vip_activated)!!.performClick()
        StartHarness.idleUntil { "道路救援卡" in StartHarness.texts(vip) }
        assertFalse("年度洗车卡" in StartHarness.texts(vip))
    }

    @Test
    fun advertServicesOfTheCity() {
        // commit writes the city synchronously, so the activity reads it when it is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("current_city", "济南市").commit()
        val intent = Intent().putExtra("advert_service_list_id", 5).putExtra("advert_service_list_name", "特选商家")
        show(AdvertServiceListActivity::class.java, intent, "特选商家", "历下汽车玻璃中心", "历下汽车养护")
    }

    @Test
    fun couponsListsTheGivenCouponsAndReturnsThePickedOnesMoney() {
        val coupons = """[{"couponId":7,"couponName":"满100减20","deductionQuota":"20.5","startDate":"2026-12-01","expireDate":"2027-01-01"}]"""
        val screen = show(CouponsActivity::class.java, Intent().putExtra("service_coupons_list", coupons), "满100减20")
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The coupon's deductionQuota of "20.5" comes back as the int 20, without its fraction.
        assertEquals(20, shadowOf(screen).resultIntent.getIntExtra("coupon_money", -1))
    }

    @Test
    fun guidesLeadToTheMainScreenAndTheSignIn() {
        show(GetCouponActivity::class.java, Intent().putExtra("link_name", "领取优惠券"), "领取优惠券")
        val guide = show(GuideImgActivity::class.java, Intent())
        // Three taps on the guide image are needed before MainActivity is started.
        repeat(3) { guide.findViewById<View>(R.id.img)!!.performClick() }
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
        val newUser = show(NewUserGuideActivity::class.java, Intent())
        newUser.findViewById<View>(R.id.use_right_now)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(newUser).nextStartedActivity.component?.className)
    }

    /** The two fragments that nothing hosts, each in a bare activity. */
    private fun host(fragment: android.support.v4.app.Fragment, vararg expected: String): List<String> {
        val activity = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, before the wait for its texts begins.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        StartHarness.idleUntil { StartHarness.texts(activity).containsAll(expected.toList()) }
        StartHarness.report(activity, "orphan-" + fragment.javaClass.simpleName)
        return StartHarness.texts(activity)
    }

    @Test
    fun indexFragmentShowsTheSignedInCustomersCounters() {
        signIn("13800000001")
        val texts = host(com.zenbeno.fragment.IndexFragment(), "您有1笔维修补贴即将过期", "充值 500 元加赠 300 元刮蹭维修")
        assertTrue(texts.containsAll(listOf("您有1笔维修补贴即将过期", "充值 500 元加赠 300 元刮蹭维修", "120.50")))
    }

    @Test
    fun serviceOrderFragmentListsTheOrdersOfItsTab() {
        signIn("13800000001")
        val fragment = com.zenbeno.fragment.ServiceOrderFragment()
        // The order_status argument selects the tab: orders of that status are listed and an order
        // not in it is left out.
        fragment.arguments = android.os.Bundle().apply { putString("order_status", "已完成") }
        val texts = host(fragment, "小保养套餐", "空调清洗")
        assertTrue(texts.containsAll(listOf("小保养套餐", "空调清洗")))
        assertFalse("前挡风玻璃更换" in texts)
    }
}
