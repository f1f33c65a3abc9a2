/*
 * Wraps order-center calls: price estimates, placing service and repair orders, listing, detail,
 * cancelling, complaints, ratings, service pricing and starting work. Most methods add fixed
 * literal strings and true flags to the caller's values before handing the request to
 * addSchedulers and registering the subscription, so callers never supply those constant fields.
 * Results arrive only in the HycApiCallBack. Boxed Long ids are passed through without null
 * checks.
 */
package com.zenbeno.network.service;

import com.zenbeno.model.EstimatePriceModel;
import com.zenbeno.model.OrderModel;
import com.zenbeno.network.UserNet;
import com.zenbeno.network.callback.HycApiCallBack;

import java.util.List;
import java.util.Map;

import net.arvin.afbaselibrary.nets.BaseNetService;

public class OrderCenterService extends BaseNetService {
    private static OrderCenterService mService;

    public static OrderCenterService getInstance() {
        if (mService == null) {
            synchronized (OrderCenterService.class) {
                if (mService == null) {
                    mService = new OrderCenterService();
                }
            }
        }
        return mService;
    }

    /**
     * 预估价格
     */
    public void estimatePrice(String maintainParts, String levelId, Long hiSeriesId, String cityName, Long customerId, Long carId,
                              HycApiCallBack<EstimatePriceModel> callback) {
        // Fixed literals fill two string slots and both trailing flags are true, so only the six
        // caller values change between calls.
        addCompositeSub(addSchedulers(UserNet.getInstance().getOrderCenterApi().estimatePrice(maintainParts, levelId,
                hiSeriesId, cityName, customerId, "painting", carId, "hiYangChe", true, true))
                .subscribe(callback));
    }

    /**
     * 获取订单列表
     * @param customerId 客户ID
     */
    public void getCustomerOrderList(Long customerId, HycApiCallBack<List<OrderModel>> callback) {
        // customerId is forwarded as is, and the list comes back as OrderModel entries.
        addCompositeSub(addSchedulers(UserNet.getInstance().getOrderCenterApi().getCustomerOrderList(customerId))
                .subscribe(callback));
    }

    /**
     * 订单详情
     */
    public void getCustomerOrderDetail(Long keyId, HycApiCallBack<OrderModel> callback) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getOrderCenterApi().getCustomerOrderDetail(keyId))
                .subscribe(callback));
    }

    /**
     * 取消订单
     */
    public void cancelOrder(Long keyId, HycApiCallBack<Object> callBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getOrderCenterApi().cancelOrder(keyId))
                .subscribe(callBack));
    }

    /**
     * 服务下单
     * @param reservationTime 预约时间
     */
    public void placeServiceOrder(String serviceTypeCode, Long customerId, Long couponId, String mobile,
                                  String platformNumber, Long carId, String lon, String lat, String location,
                                  Long garageToServiceId, String reservationTime, String carModel, String levelId,
                                  Long hiSeriesId, String refilled, HycApiCallBack<String> callBack) {
        // The API receives the caller's fifteen values in their declared order, then three fixed
        // strings and two true flags. Several neighbouring values share the String or Long type,
        // so a reordering here would send a value under the wrong field without a compile error.
        addCompositeSub(addSchedulers(UserNet.getInstance().getOrderCenterApi().placeServiceOrder(serviceTypeCode,
                customerId, couponId, mobile, platformNumber, carId, lon, lat, location, garageToServiceId,
                reservationTime, carModel, levelId, hiSeriesId, refilled, "hiYangChe", "android", "hiYangChe",
                true, true))
                .subscribe(callBack));
    }

    /**
     * 维修下单
     * @param maintainParts 维修项目
     * @param platformNumber 车牌号
     * @param mobile 联系电话
     */
    public void placeMaintainOrder(String maintainParts, Long carId, Long customerId, String mobile,
                                   String platformNumber, String lat, String lon, String location, String cityName,
                                   Long garageId, String garageName, String carModel, String levelId,
                                   Long hiSeriesId, HycApiCallBack<String> callBack) {
        // Arguments are reordered on the way. carModel, levelId and hiSeriesId move ahead of the
        // location fields, and lon now comes before lat. This method takes lat before lon, so
        // callers still pass lat first here. Four fixed strings and two true flags follow
        // garageName.
        addCompositeSub(addSchedulers(UserNet.getInstance().getOrderCenterApi().placeMaintainOrder(maintainParts,
                carId, customerId, mobile, platformNumber, carModel, levelId, hiSeriesId, lon, lat, location,
                cityName, garageId, garageName, "painting", "hiYangChe", "android", "hiYangChe", true, true))
                .subscribe(callBack));
    }

    /**
     * 投诉
     */
    public void submitComplaint(Long orderId, String complaintContent, HycApiCallBack<Object> callBack) {
        // The complaint text is forwarded unchanged with the order id.
        addCompositeSub(addSchedulers(UserNet.getInstance().getOrderCenterApi().submitComplaint(orderId,complaintContent))
                .subscribe(callBack));
    }

    /**
     * 服务评价
     */
    public void evaluated(Long orderId, int star, String content, HycApiCallBack<Object> callBack) {
        // star is a primitive int and is forwarded without a range check.
        addCompositeSub(addSchedulers(UserNet.getInstance().getOrderCenterApi().evaluated(orderId,star,content))
                .subscribe(callBack));
    }

    /**
     * 获取服务价格
     */
    public void getServicePrice(Long garageToServiceId, Long couponId, String levelId, String refilled, Long hiSeriesId,
                                Long customerId, Long carId, String serviceTypeCode,
                                HycApiCallBack<Map<String, String>> callback) {
        // The API order mixes fixed values in with the caller's: a literal and a true flag sit
        // between hiSeriesId and customerId, and a second true ends the list. The result is a
        // String-to-String map for the caller to read.
        addCompositeSub(addSchedulers(UserNet.getInstance().getOrderCenterApi().
                getServicePrice(garageToServiceId, couponId, levelId, refilled, hiSeriesId, "hiYangChe", true,
                        customerId, carId, serviceTypeCode, true)).subscribe(callback));
    }

    /**
     * 开始服务
     */
    public void underConstruction(Long orderId, HycApiCallBack<Object> callBack) {
        // Only the order id is sent, and the callback receives an untyped Object.
        addCompositeSub(addSchedulers(UserNet.getInstance().getOrderCenterApi().underConstruction(orderId))
                .subscribe(callBack));
    }
}
