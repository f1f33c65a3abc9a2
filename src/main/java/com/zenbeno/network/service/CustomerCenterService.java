/*
 * Sends customer-account requests to the customer-center API from UserNet. These cover
 * verification codes and login, profile and phone changes, rescue orders, coupons and QR codes,
 * cars, bills, payment status and mutual-plan records. Each method builds one API call, passes it
 * through addSchedulers, subscribes the given HycApiCallBack and registers the subscription with
 * addCompositeSub from BaseNetService, so results come back only through the callback.
 * getCustomerInfo is the only method that checks an argument first. The two inspection calls add a
 * fixed "android"; all other methods forward their arguments unchanged.
 */
package com.zenbeno.network.service;

import com.zenbeno.fragment.UserCouponFragment;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.model.CustomerPhoneModel;
import com.zenbeno.model.DispatchInfoModel;
import com.zenbeno.model.LogisticsInformationModel;
import com.zenbeno.model.MyCarDetailModel;
import com.zenbeno.model.MyCarModel;
import com.zenbeno.model.OrderDetailModel;
import com.zenbeno.model.PayRecordModel;
import com.zenbeno.model.QrCodeCouponModel;
import com.zenbeno.model.UserCoupon;
import com.zenbeno.network.UserNet;
import com.zenbeno.network.callback.HycApiCallBack;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.arvin.afbaselibrary.nets.BaseNetService;

/**
 * 用户中心相关服务
 */

public class CustomerCenterService extends BaseNetService {
    /**
     * Shared instance, null until getInstance first runs.
     */
    private static CustomerCenterService mService;

    /**
     * Double-checked creation: the lock is taken only while no instance exists. The inner check
     * keeps a second waiting thread from replacing the first thread's instance.
     */
    public static CustomerCenterService getInstance() {
        if (mService == null) {
            synchronized (CustomerCenterService.class) {
                if (mService == null) {
                    mService = new CustomerCenterService();
                }
            }
        }
        return mService;
    }

    //获取验证码
    public void getVerifyCode(String mobilePhone, HycApiCallBack<Object> hycApiCallBack) {
        // Only the phone number is sent; login below takes the code as verifyCode.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().getVerifyCode(mobilePhone))
                .subscribe(hycApiCallBack));
    }

    //手机验证码登录
    public void login(String mobilePhone, String verifyCode, String cityName, HycApiCallBack<Map<String, String>> hycApiCallBack) {
        // The callback gets a String-to-String map rather than a model, so the caller picks values
        // out by key.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().login(mobilePhone, verifyCode, cityName))
                .subscribe(hycApiCallBack));
    }

    //修改手机号
    public void modifyMobile(long customerId, String verifyNumber, String phone, HycApiCallBack<Object> hycApiCallBack) {
        // The order customerId, verifyNumber, phone must match the API method.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().modifyMobile(customerId, verifyNumber, phone))
                .subscribe(hycApiCallBack));
    }

    //查询客户信息
    public void getCustomerInfo(long customerId, HycApiCallBack<CustomerInfoModel> hycApiCallBack) {
        // A customerId of 0 sends no request at all, and the callback is then never called. A
        // caller that waits on the callback must handle the 0 case itself.
        if (customerId != 0) {
            addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().getCustomerInfo(customerId))
                    .subscribe(hycApiCallBack));
        }
    }

    //发起求助
    public void dispatch(DispatchInfoModel dispatchInfoModel, HycApiCallBack<Map<String, String>> hycApiCallBack) {
        // The whole DispatchInfoModel is sent as one argument, and the reply comes back as a
        // string map.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().dispatch(dispatchInfoModel))
                .subscribe(hycApiCallBack));
    }

    //我的救援查询
    public void findAllExpressOrder(long customerId, HycApiCallBack<List<OrderDetailModel>> hycApiCallBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().findAllExpressOrder(customerId))
                .subscribe(hycApiCallBack));
    }

    //救援详情
    public void getExpressOrder(long id, HycApiCallBack<LogisticsInformationModel> hycApiCallBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().getExpressOrder(id))
                .subscribe(hycApiCallBack));
    }

    //优惠券查询
    public void findAllCoupon(UserCouponFragment.PostBody postBody, HycApiCallBack<List<UserCoupon>> hycApiCallBack) {
        // The query is the PostBody type declared in UserCouponFragment, passed whole.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().findAllCoupon(postBody))
                .subscribe(hycApiCallBack));
    }


    //根据优惠券关联id查询生成的二维码
    public void getQrCodeCoupon(long couponId, String cityName, long customerId, HycApiCallBack<QrCodeCouponModel> hycApiCallBack) {
        // Arguments go in the order couponId, cityName, customerId, matching the API.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().getQrCodeCoupon(couponId, cityName, customerId))
                .subscribe(hycApiCallBack));
    }

    //补拍流程
    public void supplyInspection(long orderId, String terminalType, HycApiCallBack<Object> hycApiCallBack) {
        // A fixed "android" is sent as the third argument after terminalType, so callers supply
        // only orderId and terminalType.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().supplyInspection(orderId, terminalType, "android"))
                .subscribe(hycApiCallBack));
    }

    //车辆信息保存
    public void saveCar(MyCarDetailModel myCarDetailModel, HycApiCallBack<MyCarDetailModel> hycApiCallBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().saveCar(myCarDetailModel))
                .subscribe(hycApiCallBack));
    }

    //车辆信息列表
    public void findAllMyCar(long customerId, String nextCommand, int page, int count, HycApiCallBack<MyCarModel> hycApiCallBack) {
        // page and count control paging; nextCommand is passed through unchanged.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().findAllMyCar(customerId, nextCommand, page, count))
                .subscribe(hycApiCallBack));
    }


    //设置默认车辆
    public void setDefaultCar(long id, HycApiCallBack<MyCarDetailModel> hycApiCallBack) {
        // Returns the affected car as a MyCarDetailModel, like unbindCar.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().setDefaultCar(id))
                .subscribe(hycApiCallBack));
    }


    //解绑车辆
    public void unbindCar(long id, HycApiCallBack<MyCarDetailModel> hycApiCallBack) {
        // Only the car id is sent, and the reply is mapped to MyCarDetailModel.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().unbindCar(id))
                .subscribe(hycApiCallBack));
    }

    //查询单个车辆信息
    public void findOneCarByCarId(long id, HycApiCallBack<MyCarDetailModel> hycApiCallBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().findOneCarByCarId(id))
                .subscribe(hycApiCallBack));
    }


    //客服电话
    public void getCustomerServicePhoneNotLogin(HycApiCallBack<CustomerPhoneModel> hycApiCallBack) {
        // Takes no arguments besides the callback.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().getCustomerServicePhoneNotLogin())
                .subscribe(hycApiCallBack));
    }

    //获取七牛空间token
    public void qiniuToken(HycApiCallBack<String> hycApiCallBack) {
        // The token arrives as a plain String.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().qiniuToken())
                .subscribe(hycApiCallBack));
    }


    //通过优惠券id获取单个优惠券
    public void getCoupon(long id, HycApiCallBack<UserCoupon> hycApiCallBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().getCoupon(id))
                .subscribe(hycApiCallBack));
    }

    //补拍查勘流程
    public void supplyInspectionReport(long orderId, String reportDocuments, HycApiCallBack<Objects> hycApiCallBack) {
        // Adds the same fixed "android" as supplyInspection, here after orderId and
        // reportDocuments.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().supplyInspectionReport(
                orderId, reportDocuments, "android"
        )).subscribe(hycApiCallBack));
    }

    //查询订单支付状态
    public void getByOutTradeNo(String outTradeNo, HycApiCallBack<Map<String, String>> hycApiCallBack) {
        // outTradeNo is the only key, and the status comes back as a string map.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().getByOutTradeNo(outTradeNo))
                .subscribe(hycApiCallBack));
    }

    //我的账单查询
    public void getPayRecordPage(long customerId, String paymentPurpose, int pageNumber, int pageSize
            , HycApiCallBack<PayRecordModel> hycApiCallBack) {
        // customerId, paymentPurpose, pageNumber and pageSize are passed in that order, and one
        // PayRecordModel holds the page.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().getPayRecordPage(
                customerId, paymentPurpose, pageNumber, pageSize
        )).subscribe(hycApiCallBack));
    }

    //互助计划列表（某用户）
    public void getMutualList(long customerId, HycApiCallBack<List<UserCoupon>> hycApiCallBack) {
        // Mutual-plan entries reuse the UserCoupon model, returned as a list for one customer.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().getMutualList(customerId))
                .subscribe(hycApiCallBack));
    }

    //互助计划详情（某实例）
    public void getMutualDetail(long id, HycApiCallBack<UserCoupon> hycApiCallBack) {
        // Returns one UserCoupon for the given id.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().getMutualDetail(id))
                .subscribe(hycApiCallBack));
    }

    //互助计划使用核销码
    public void verify(String couponCode, HycApiCallBack<Map<String, String>> hycApiCallBack) {
        // couponCode is the only argument, and the result is a string map.
        addCompositeSub(addSchedulers(UserNet.getInstance().getCustomerCenterApi().verify(couponCode))
                .subscribe(hycApiCallBack));
    }

}
