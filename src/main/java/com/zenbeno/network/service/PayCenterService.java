/*
 * Starts Alipay and WeChat payments for orders, promotions and freight through the pay-center API,
 * using one shared, lazily created instance. Each method adds a fixed platform string, and the
 * WeChat ones also add further fixed strings, before subscribing the callback through
 * addSchedulers and addCompositeSub. Alipay methods deliver a RechargeALiPayModel, while WeChat
 * methods deliver an untyped Object.
 */
package com.zenbeno.network.service;

import com.zenbeno.model.RechargeALiPayModel;
import com.zenbeno.network.UserNet;
import com.zenbeno.network.callback.HycApiCallBack;

import net.arvin.afbaselibrary.nets.BaseNetService;

public class PayCenterService extends BaseNetService {
    private static PayCenterService mService;

    public static PayCenterService getInstance() {
        if (mService == null) {
            synchronized (PayCenterService.class) {
                if (mService == null) {
                    mService = new PayCenterService();
                }
            }
        }
        return mService;
    }

    /**
     * 支付宝支付订单
     */
    public void ALiPayOrder(long orderId, long carId, HycApiCallBack<RechargeALiPayModel> callback) {
        // orderId and carId are primitive longs and cannot be null. In the API call the fixed
        // platform string sits between them.
        addCompositeSub(addSchedulers(UserNet.getInstance().getPayCenterApi().
                ALiPayOrder(orderId, "android", carId))
                .subscribe(callback));
    }

    /**
     * 支付宝购买促销
     */
    public void ALiBuyPromotion(long promotionId, long customerId, Long carId, HycApiCallBack<RechargeALiPayModel> callback) {
        // Only carId is a boxed Long here, so a null car id is accepted while promotionId and
        // customerId must always be given.
        addCompositeSub(addSchedulers(UserNet.getInstance().getPayCenterApi().
                ALiBuyPromotion(promotionId, customerId, carId, "android"))
                .subscribe(callback));
    }

    /**
     * 支付宝支付运费
     */
    public void ALiPayFreight(long couponId, long expressOrderId, String carModel, HycApiCallBack<RechargeALiPayModel> callback) {
        // couponId is a primitive long, so a caller with no coupon must still pass some number.
        addCompositeSub(addSchedulers(UserNet.getInstance().getPayCenterApi().
                ALiPayFreight(couponId, expressOrderId, carModel, "android"))
                .subscribe(callback));
    }

    /**
     * 微信支付订单
     */
    public void WxPayOrder(long orderId, long carId, HycApiCallBack<Object> callback) {
        // Adds the platform literal and a fixed app-id string between orderId and carId.
        addCompositeSub(addSchedulers(UserNet.getInstance().getPayCenterApi()
                .WxPayOrder(orderId, "android", "YOUR_WECHAT_APP_ID", carId))
                .subscribe(callback));
    }

    /**
     * 微信购买促销
     */
    public void WxBuyPromotion(long promotionId, long customerId, Long carId, HycApiCallBack<Object> callback) {
        // After the caller's three ids come the platform literal, another fixed string and the
        // app-id string, in that order. WxPayFreight below follows the same pattern.
        addCompositeSub(addSchedulers(UserNet.getInstance().getPayCenterApi()
                .WxBuyPromotion(promotionId, customerId, carId, "android", "", "YOUR_WECHAT_APP_ID"))
                .subscribe(callback));
    }

    /**
     * 微信支付运费
     */
    public void WxPayFreight(long couponId, long expressOrderId, String carModel, HycApiCallBack<Object> callback) {
        // Takes the same inputs as ALiPayFreight, so the two freight methods can be used
        // interchangeably up to the callback type.
        addCompositeSub(addSchedulers(UserNet.getInstance().getPayCenterApi()
                .WxPayFreight(couponId, expressOrderId, carModel, "android", "", "YOUR_WECHAT_APP_ID"))
                .subscribe(callback));
    }
}
