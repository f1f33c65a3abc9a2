/*
 * Exposes maintenance-order requests (details, store lists, reports, payment, complaints, sharing,
 * ratings and coupons) as methods on one shared instance that return nothing. Each method takes an
 * endpoint from the maintain API held by UserNet, passes that request through addSchedulers,
 * subscribes the given HycApiCallBack and hands the subscription to addCompositeSub. Results
 * therefore reach the caller only through the callback. Apart from the singleton field, the class
 * keeps no state, so it imposes no order between its calls.
 */
package com.zenbeno.network.service;

import com.zenbeno.model.Coupons;
import com.zenbeno.model.EstimatePriceModel;
import com.zenbeno.model.MaintainDetailModel;
import com.zenbeno.model.OrderModel;
import com.zenbeno.model.RechargeALiPayModel;
import com.zenbeno.model.ShareModel;
import com.zenbeno.model.StoreModel;
import com.zenbeno.network.UserNet;
import com.zenbeno.network.callback.HycApiCallBack;

import java.util.List;

import net.arvin.afbaselibrary.nets.BaseNetService;

public class MaintainService extends BaseNetService {
    /**
     * Stays null until the first getInstance call fills it.
     */
    private static MaintainService mService;

    /**
     * Returns the one shared instance and creates it on first use. The outer null check skips
     * locking once the instance exists, and the second check inside the lock stops a thread that
     * waited there from building another.
     */
    public static MaintainService getInstance() {
        if (mService == null) {
            synchronized (MaintainService.class) {
                if (mService == null) {
                    mService = new MaintainService();
                }
            }
        }
        return mService;
    }

    /**
     * userCouponId is forwarded next to the maintenance id as given. The detail that comes back
     * reflects that coupon choice, and a null Integer or String is passed through unchanged.
     */
    public void getDetail(Integer maintainId, String userCouponId, HycApiCallBack<MaintainDetailModel> callback) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().getDetail(maintainId, userCouponId))
                .subscribe(callback));
    }

    /**
     * page is forwarded without any bounds check, so the page numbering is whatever the endpoint
     * accepts.
     */
    public void list(String carModelName, String city, Integer page, HycApiCallBack<List<StoreModel>> callback) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().list(carModelName, city, page))
                .subscribe(callback));
    }

    public void report(String maintainParts, String mobile, String platformNumber, String carModel,
                       Integer autoRepairShopId, String lon, String lat, String location, String city,
                       String levelId, HycApiCallBack<String> callback) {
        // The ten caller values go to the API in the same order as declared. The position is sent
        // as separate lon and lat strings plus a location text, and the callback receives a String
        // result.
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().report(maintainParts, mobile,
                platformNumber, carModel, autoRepairShopId, lon, lat, location, city, levelId))
                .subscribe(callback));
    }

    public void getList(Integer page, HycApiCallBack<List<OrderModel>> callback) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().getList(page))
                .subscribe(callback));
    }

    public void getToken(HycApiCallBack<String> callback) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().getToken()).subscribe(callback));
    }

    /**
     * The id is a primitive int, so unlike getDetail the caller cannot pass a missing id as null.
     */
    public void cancel(int maintainId, HycApiCallBack<Object> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().cancel(maintainId)).subscribe(callBack));
    }

    public void startRepair(HycApiCallBack<Object> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().startRepair()).subscribe(callBack));
    }

    /**
     * Differs from payCash only in the endpoint it calls and in expecting an Integer result
     * instead of an untyped Object.
     */
    public void payMaintain(String userCouponsId, HycApiCallBack<Integer> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().payMaintain(userCouponsId))
                .subscribe(callBack));
    }

    public void payCash(String userCouponsId, HycApiCallBack<Object> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().payCash(userCouponsId))
                .subscribe(callBack));
    }

    public void complain(int maintainId, String message, HycApiCallBack<Object> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().complain(maintainId, message))
                .subscribe(callBack));
    }

    public void autoRepairShop(int garageId, HycApiCallBack<StoreModel> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().autoRepairShop(garageId))
                .subscribe(callBack));
    }

    public void getShopInfoByScan(int garageId, HycApiCallBack<StoreModel> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().getShopInfoByScan(garageId))
                .subscribe(callBack));
    }

    /**
     * consumeMoney travels as a float alongside the boxed maintenance id and the car model text.
     */
    public void getShareInfo(Integer maintainId, String carModel, float consumeMoney, HycApiCallBack<ShareModel> callback) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().getShareInfo(maintainId, carModel, consumeMoney))
                .subscribe(callback));
    }

    public void getRepairCreditByShare(Integer maintainId, HycApiCallBack<Object> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().getRepairCreditByShare(maintainId))
                .subscribe(callBack));
    }

    /**
     * Shares a name with OrderCenterService.estimatePrice but uses the maintain API and takes only
     * parts, level and city.
     */
    public void estimatePrice(String maintainParts, String levelId, String city, HycApiCallBack<EstimatePriceModel> callback) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().estimatePrice(maintainParts, levelId, city))
                .subscribe(callback));
    }

    /**
     * star is forwarded without any range check.
     */
    public void comment(Integer maintainId, Integer star, String content, HycApiCallBack<Object> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().comment(maintainId, star, content))
                .subscribe(callBack));
    }

    public void getMaintainCoupon(HycApiCallBack<List<Coupons>> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().getMaintainCoupon()).subscribe(callBack));
    }

    public void modifyPayMethod(HycApiCallBack<Object> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().modifyPayMethod()).subscribe(callBack));
    }

    /**
     * The Alipay payment for a maintenance id delivers a RechargeALiPayModel, while
     * wechatPayMaintain below takes the same id and delivers only an Object.
     */
    public void aliPayMaintain(int maintainId, HycApiCallBack<RechargeALiPayModel> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().aliPayMaintain(maintainId))
                .subscribe(callBack));
    }

    public void wechatPayMaintain(int maintainId, HycApiCallBack<Object> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().wechatPayMaintain(maintainId))
                .subscribe(callBack));
    }

    /**
     * The strategies come back as a single String, which the caller must parse.
     */
    public void getFullReductionStrategies(String cityName, HycApiCallBack<String> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMaintainApi().getFullReductionStrategies(cityName))
                .subscribe(callBack));
    }
}
