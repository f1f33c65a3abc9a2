/*
 * Walks a promotion package purchase from detail screen to cashier. Instead of signing in, the
 * test writes a customer id, token, city and coordinates into the default preferences and saves
 * one car through CustomerCenterService, waiting for its id. Steps.open shows the package detail;
 * Steps.next, tap and back move through SelectStoreActivity and MyCarActivity and hand each pick
 * back to the detail screen. The last intent started for a result is checked for the car, package
 * and price extras.
 */
package com.zenbeno.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.model.MyCarDetailModel
import com.zenbeno.network.callback.ApiResult
import com.zenbeno.network.callback.HycApiCallBack
import com.zenbeno.network.service.CustomerCenterService
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** A promotion package of tab 0: its nearest shop, another shop picked, a car picked, then the cashier. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromotionPackageTest {

    @Test
    fun pickShopAndCarThenCashier() {
        // The city coordinates stored here are the point the detail screen measures from when it
        // names the nearest shop.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putLong("customerId", 79).putString("token", "t").putString("current_city", "济南")
            .putString("current_city_lat", "36.6512").putString("current_city_lon", "117.1201").commit()
        // Read only so that the server is available; startCarTest is not called in this test.
        StartHarness.server
        // Stays 0 until the save callback runs, which is what the wait below polls for.
        var carId = 0L
        CustomerCenterService.getInstance().saveCar(MyCarDetailModel().apply {
            customerId = 79; platformNumber = "鲁C11111"; carModel = "大众 一汽-大众 速腾"; levelId = "L11111"
        }, object : HycApiCallBack<MyCarDetailModel>() {
            override fun onSuccess(result: ApiResult<MyCarDetailModel>) { carId = result.data.keyId }
        })
        StartHarness.idleUntil { carId != 0L }

        val detail = Steps.open(PreferentialPackageDetailActivity::class.java, Intent()
            .putExtra("preferential_package_detail_id", 11L).putExtra("coupon_name", "小保养套餐（机油+机滤）"), "人已抢购")
        StartHarness.report(detail, "promotion-package")
        // The nearest of the package's shops in 济南.
        assertEquals("千佛山快修店", detail.findViewById<TextView>(R.id.shop_name)!!.text.toString())

        detail.findViewById<View>(R.id.view_shop)!!.performClick()
        // Opens the shop picker from the detail screen once it shows the given shop name; the
        // second value is used by Steps.back to return the pick.
        val (shops, toShops) = Steps.next(detail, SelectStoreActivity::class.java, "泉城汽车服务中心")
        assertEquals(listOf("千佛山快修店", "泉城汽车服务中心", "大明湖一汽大众4S店"),
            Steps.items<com.zenbeno.model.StoreModel>(shops).map { it.garageName })
        Steps.tap(shops, "泉城汽车服务中心")
        Steps.back(detail, toShops, shops)
        assertEquals("泉城汽车服务中心", detail.findViewById<TextView>(R.id.shop_name)!!.text.toString())

        // The package needs a car: my cars opens to pick one, then the cashier.
        detail.findViewById<View>(R.id.sure_btn)!!.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartHarness.idleUntil(300)
        val (cars, toCars) = Steps.next(detail, MyCarActivity::class.java, "鲁C11111")
        Steps.tap(cars, "鲁C11111")
        Steps.back(detail, toCars, cars)
        val cashier = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(MaintainRechargeActivity::class.java.name, cashier.component?.className)
        // The cashier gets the id the server gave the car saved at the start.
        assertEquals(carId, cashier.getLongExtra("carId", 0))
        assertEquals(11L, cashier.getLongExtra("preferential_package_detail_id", 0))
        // A delta of 0.0 demands the price be exactly 268.0.
        assertEquals(268.0, cashier.getDoubleExtra("Price", 0.0), 0.0)
    }
}
