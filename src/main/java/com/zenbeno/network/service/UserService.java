/*
 * Gathers the app's user-side server calls behind one shared instance obtained from getInstance:
 * login, recharge and scan payments, messages, coupons, invoices and road rescue. Every request
 * method follows the same path. It takes the default API from UserNet and casts it to UserNetApi,
 * then calls the matching endpoint with its arguments plus any fixed values. It passes the result
 * through addSchedulers, subscribes the caller's HycApiCallBack, and hands what subscribe returns
 * to addCompositeSub, inherited from BaseNetService. The methods return nothing, so callers learn
 * the outcome only through the callback. Alipay and WeChat payments pair an order call with a
 * later query keyed by a trade number.
 */
package com.zenbeno.network.service;

import com.zenbeno.model.CheckVersionModel;
import com.zenbeno.model.CommitAuditPaintingTreasureOrderPageInfo;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.model.CustomerPhoneModel;
import com.zenbeno.model.IndexModel;
import com.zenbeno.model.InvoiceCredentialsModel;
import com.zenbeno.model.InvoiceRecordModel;
import com.zenbeno.model.LogisticsInformationModel;
import com.zenbeno.model.MyPageInfoModel;
import com.zenbeno.model.PopupShowModel;
import com.zenbeno.model.PushMessageModel;
import com.zenbeno.model.QrCodeCouponModel;
import com.zenbeno.model.RechargeALiPayModel;
import com.zenbeno.model.RechargeModel;
import com.zenbeno.model.RechargeRecordModel;
import com.zenbeno.model.RepairCreditLimitModel;
import com.zenbeno.model.SpendingRecordModel;
import com.zenbeno.model.UserCoupon;
import com.zenbeno.model.VIPModel;
import com.zenbeno.network.UserNet;
import com.zenbeno.network.api.UserNetApi;
import com.zenbeno.network.callback.HycApiCallBack;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.arvin.afbaselibrary.nets.BaseNetService;

/**
 * The only field declared here is the shared instance, so the request methods keep nothing of
 * their own between calls; each call builds its request fresh from UserNet.
 */
public class UserService extends BaseNetService {
    /**
     * Created lazily by getInstance and never reset in this class, so every caller after the first
     * receives the same object.
     */
    private static UserService mService;

    public static UserService getInstance() {
        // The outer null check avoids taking the lock once the instance exists. The inner check
        // runs while holding the class lock, so two threads that both saw null do not each build
        // their own instance.
        if (null == mService) {
            synchronized (UserService.class) {
                if (null == mService) {
                    mService = new UserService();
                }
            }
        }
        return mService;
    }

    /**
     * 登录接口
     */
    public void login(String phoneNumber, String verifyCode, HycApiCallBack<Map<String, String>> callBack) {
        // The phone number and code are forwarded as given. The response reaches the callback as a
        // map of strings, and this method neither reads nor stores it.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .login(phoneNumber, verifyCode))
                .subscribe(callBack));
    }

    /**
     * 获取充值列表
     */
    public void getRechargeList(HycApiCallBack<List<RechargeModel>> callBack) {
        // Sends no amount and expects a list, unlike getOtherMoneyRepairCredit, which sends an
        // amount and expects a single RechargeModel.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getRechargeList())
                .subscribe(callBack));
    }

    /**
     * 获取其他充值修车额度
     */
    public void getOtherMoneyRepairCredit(Integer otherMoney, HycApiCallBack<RechargeModel> callBack) {
        // Asks for the repair credit that matches a caller-chosen amount instead of a preset
        // entry, and returns one RechargeModel for it.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getOtherMoneyRepairCredit(otherMoney))
                .subscribe(callBack));
    }

    /**
     * 首页信息
     */
    public void index(HycApiCallBack<IndexModel> callBack) {
        // This method and indexNotLogin return the same IndexModel type from separate endpoints.
        // This class does not track login state, so the caller must pick the right one.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .index())
                .subscribe(callBack));
    }

    /**
     * 首页信息[未登录]
     */
    public void indexNotLogin(HycApiCallBack<IndexModel> callBack) {
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .indexNotLogin())
                .subscribe(callBack));
    }

    /**
     * 获取用户资料
     */
    public void getInfo(HycApiCallBack<CustomerInfoModel> callBack) {
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getInfo())
                .subscribe(callBack));
    }

    /**
     * 个人首页
     */
    public void getMyPageInfo(HycApiCallBack<MyPageInfoModel> callBack) {
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getMyPageInfo())
                .subscribe(callBack));
    }

    /**
     * 更换手机号
     */
    public void modifyMobile(String phoneNumber, String verifyCode, HycApiCallBack<Object> callBack) {
        // Uses the same phone-plus-code arguments as login but a different endpoint, and the
        // callback receives an untyped Object.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .modifyMobile(phoneNumber, verifyCode))
                .subscribe(callBack));
    }

    /**
     * 获取充值记录
     */
    public void getRechargeRecordList(Integer page, HycApiCallBack<List<RechargeRecordModel>> callBack) {
        // The page number is forwarded unchanged. The starting page and paging steps are set by
        // the caller and the server, and the same holds for the repair-credit and consumption
        // lists below.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getRechargeRecordList(page))
                .subscribe(callBack));
    }

    /**
     * 获取修车额度记录
     */
    public void getRepairCreditList(Integer page, HycApiCallBack<List<RepairCreditLimitModel>> callBack) {
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getRepairCreditList(page))
                .subscribe(callBack));
    }

    /**
     * 获取消费记录
     */
    public void getConsumeRecordList(Integer page, HycApiCallBack<List<SpendingRecordModel>> callBack) {
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getConsumeRecordList(page))
                .subscribe(callBack));
    }

    /**
     * 修改车辆信息
     */
    public void bindCarModel(String platformNumber, String carModel, String carLevelId, String carBrandName, String brandId, HycApiCallBack<Object> callBack) {
        // The five car fields are all Strings, so swapping two of them would still compile;
        // callers must keep this exact parameter order.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .bindCarModel(platformNumber, carModel, carLevelId, carBrandName, brandId))
                .subscribe(callBack));
    }

    /**
     * 微信支付预下单
     */
    public void prePay(Integer rechargeId, Integer otherMoney, HycApiCallBack<Object> callBack) {
        // Starts a WeChat recharge from a preset rechargeId, an otherMoney amount, or both. Both
        // values are forwarded as given, so choosing between them is left to the caller and the
        // server.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .prePay(rechargeId, otherMoney))
                .subscribe(callBack));
    }

    /**
     * 查询微信充值结果
     */
    public void queryWeChatRechargeResult(String outTradeNo, HycApiCallBack<String> callBack) {
        // Queries the outcome of a WeChat recharge by the trade number from the earlier order, and
        // returns the status as a plain String.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .queryWeChatRechargeResult(outTradeNo))
                .subscribe(callBack));
    }

    /**
     * 支付宝支付
     */
    public void tradeAppPay(Integer rechargeId, Integer otherMoney, HycApiCallBack<RechargeALiPayModel> callBack) {
        // The Alipay counterpart of prePay. It takes the same rechargeId and otherMoney pair but
        // returns a RechargeALiPayModel instead of an Object.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .tradeAppPay(rechargeId, otherMoney))
                .subscribe(callBack));
    }

    /**
     * 查询阿里充值结果
     */
    public void queryRechargeResult(String aliTradeNo, HycApiCallBack<String> callBack) {
        // Looks up an Alipay recharge by its trade number. Scan payments use the separate
        // queryScanPayResult.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .queryRechargeResult(aliTradeNo))
                .subscribe(callBack));
    }

    /**
     * 推送设置
     */
    public void pushSet(String pushId, HycApiCallBack<Object> callBack) {
        // The platform value is fixed to "Android" here, so callers supply only the push id.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .pushSet(pushId, "Android"))
                .subscribe(callBack));
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String phoneNumber, HycApiCallBack<Object> callBack) {
        // Returns no typed result. The code sent here is later supplied by the caller to login or
        // modifyMobile as their verifyCode argument.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .sendVerifyCode(phoneNumber))
                .subscribe(callBack));
    }

    /**
     * 退出登录
     */
    public void logout(HycApiCallBack<Object> callBack) {
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .logout())
                .subscribe(callBack));
    }

    /**
     * 获取消息列表
     */
    public void getPushMessageList(int page, HycApiCallBack<List<PushMessageModel>> callBack) {
        // Paging uses a primitive int here, unlike the Integer page of the record lists above, so
        // a null page cannot reach this endpoint.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getPushMessageList(page))
                .subscribe(callBack));
    }

    /**
     * 已读消息
     */
    public void redMessage(int messageId, HycApiCallBack<Object> callBack) {
        // Forwards the message id to the API's readMessage endpoint. Nothing comes back beyond an
        // untyped Object in the callback.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .readMessage(messageId))
                .subscribe(callBack));
    }

    /**
     * 验证定位城市[未登录状态]
     */
    public void verifyLocationCityNotLogin(String cityName, HycApiCallBack<Object> callBack) {
        // One of two not-logged-in calls, together with getCustomerServicePhoneNotLogin, that a
        // caller can make without a login.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .verifyLocationCityNotLogin(cityName))
                .subscribe(callBack));
    }

    /**
     * 获取客服电话信息[未登录状态]
     */
    public void getCustomerServicePhoneNotLogin(HycApiCallBack<CustomerPhoneModel> callBack) {
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getCustomerServicePhoneNotLogin())
                .subscribe(callBack));
    }

    /**
     * 当面付获取修车额度
     */
    public void getRepairCreditByScan(float money, String cityName, HycApiCallBack<String> callBack) {
        // Sends the amount as a float together with the city name. The server's answer comes back
        // as a String, not a typed model.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getRepairCreditByScan(money, cityName))
                .subscribe(callBack));
    }

    /**
     * 支付宝支付当面付修车额度
     */
    public void tradeAppPayByScan(float money, Integer shopId, String shopCityName, HycApiCallBack<RechargeALiPayModel> callBack) {
        // Alipay scan payment for a free amount. The next method pays an existing maintenance
        // order by maintainId instead, and both send the same shopId and shopCityName.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .tradeAppPayByScan(money, shopId, shopCityName))
                .subscribe(callBack));
    }

    /**
     * 支付宝支付当面付订单
     */
    public void tradeAppPayMaintainByScan(Integer maintainId, Integer shopId, String shopCityName, HycApiCallBack<RechargeALiPayModel> callBack) {
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .tradeAppPayMaintainByScan(maintainId, shopId, shopCityName))
                .subscribe(callBack));
    }

    /**
     * 查询支付宝当面付结果
     */
    public void queryScanPayResult(String aliTradeNo, HycApiCallBack<String> callBack) {
        // Takes the Alipay trade number from a scan payment. Recharges are queried with
        // queryRechargeResult instead.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .queryScanPayResult(aliTradeNo))
                .subscribe(callBack));
    }

    /**
     * 微信下单（当面付修车额度）
     */
    public void preScanPay(float money, Integer shopId, String shopCityName, HycApiCallBack<Object> callBack) {
        // WeChat order for a free scan amount, the counterpart of tradeAppPayByScan with the same
        // three arguments.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .preScanPay(money, shopId, shopCityName))
                .subscribe(callBack));
    }

    /**
     * 微信下单（当面付订单）
     */
    public void preScanPayMaintain(Integer maintainId, Integer shopId, String shopCityName, HycApiCallBack<Object> callBack) {
        // WeChat order for an existing maintenance order, the counterpart of
        // tradeAppPayMaintainByScan.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .preScanPayMaintain(maintainId, shopId, shopCityName))
                .subscribe(callBack));
    }

    /**
     * 查询微信当面付结果
     */
    public void queryScanPayResultByWeiXin(String weixinTradeNo, HycApiCallBack<String> callBack) {
        // Takes the WeChat trade number from preScanPay or preScanPayMaintain and returns the
        // status as a String.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .queryScanPayResultByWeiXin(weixinTradeNo))
                .subscribe(callBack));
    }

    /**
     * 当面付（客户余额支付）
     */
    public void scanPayByCustomerMoney(float money, Integer shopId, String shopCityName, HycApiCallBack<Object> callBack) {
        // Pays a scan amount from the customer's balance. No method in this class queries its
        // result afterwards, unlike the Alipay and WeChat scan payments.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .scanPayByCustomerMoney(money, shopId, shopCityName))
                .subscribe(callBack));
    }

    /**
     * 领取优惠券
     */
    public void giveCoupon(HycApiCallBack<Object> callBack) {
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .giveCoupon())
                .subscribe(callBack));
    }

    /**
     * 检查新版本
     */
    public void checkPresentVersion(int versionCode, HycApiCallBack<CheckVersionModel> callBack) {
        // Appends a fixed 0 after the version code, so callers control only the version code.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .checkPresentVersion(versionCode, 0))
                .subscribe(callBack));
    }

    /**
     * 获取弹窗列表
     */
    public void getPopupList(Integer appIndex, Integer customerId, String version, HycApiCallBack<List<PopupShowModel>> callBack) {
        // Appends the same fixed trailing 0 as checkPresentVersion after the version string.
        // customerId is an Integer and is forwarded as given.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getPopupList(appIndex, customerId, version, 0))
                .subscribe(callBack));
    }

    /**
     * 获取保养提醒任务信息
     */
    public void getRemindMaintainTaskInfo(HycApiCallBack<String> callBack) {
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getRemindMaintainTaskInfo())
                .subscribe(callBack));
    }

    /**
     * 根据状态获取优惠券列表
     */
    public void getCouponListByStatus(int page, int status, HycApiCallBack<List<UserCoupon>> callBack) {
        // Page and status are primitive ints forwarded unchanged. The server decides what each
        // status value means.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getCouponListByStatus(page, status))
                .subscribe(callBack));
    }

    /**
     * 获取提交审核的页面信息
     */
    public void getCommitAuditPaintingTreasureOrderPageInfo(int userCouponId, HycApiCallBack<CommitAuditPaintingTreasureOrderPageInfo> callBack) {
        // Loads the page data for a coupon; activeCoupon submits the review for the same
        // userCouponId.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getCommitAuditPaintingTreasureOrderPageInfo(userCouponId))
                .subscribe(callBack));
    }

    /**
     * 提交审核
     */
    public void activeCoupon(int userCouponId, String pictures, HycApiCallBack<Objects> callBack) {
        // All pictures travel as one String, so the caller must combine several images into it
        // before this call.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .activeCoupon(userCouponId, pictures))
                .subscribe(callBack));
    }

    /**
     * 发票资质
     */
    public void invoiceQualification(HycApiCallBack<InvoiceCredentialsModel> callBack) {
        // This overload takes no arguments and reads the current invoice qualification. The
        // nine-argument overload below submits one.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .invoiceQualification())
                .subscribe(callBack));
    }

    /**
     * 开票记录
     */
    public void invoiceRecordList(int orderType, int page, HycApiCallBack<List<InvoiceRecordModel>> callBack) {
        // Note the argument order: orderType comes first and page second, the reverse of the paged
        // lists above.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .invoiceRecordList(orderType, page))
                .subscribe(callBack));
    }

    /**
     * 电子发票
     */
    public void electronicInvoicing(int orderType, int orderId, int invoiceHeadType, String invoiceHead, String identifier, String email, String phone, HycApiCallBack<Object> callBack) {
        // Seven values in fixed order. invoiceHeadType is an int code while invoiceHead holds the
        // title text.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .electronicInvoicing(orderType, orderId, invoiceHeadType, invoiceHead, identifier, email, phone))
                .subscribe(callBack));
    }

    /**
     * 增值税发票
     */
    public void VATInvoicing(int orderType, int orderId, String customerName, String mobile, String address, HycApiCallBack<Object> callBack) {
        // Takes orderType and orderId like electronicInvoicing, but sends name, mobile and address
        // instead of invoice-head details.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .VATInvoicing(orderType, orderId, customerName, mobile, address))
                .subscribe(callBack));
    }

    /**
     * 发票资质认证
     */
    public void invoiceQualification(String company, String identifier, String registeredAddress, String registeredMobile, String bank, String bankAccount, String businessLicense, String openingPermit, String authorizationDocument, HycApiCallBack<Object> callBack) {
        // Nine Strings in fixed positions. Because they share one type, a misplaced argument
        // compiles silently, so callers must keep this order.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .invoiceQualification(company, identifier, registeredAddress, registeredMobile, bank, bankAccount, businessLicense, openingPermit, authorizationDocument))
                .subscribe(callBack));
    }

    /**
     * 获取vip券列表
     */
    public void getVipListByStatus(String status, Integer page, HycApiCallBack<List<VIPModel>> callBack) {
        // Forwards to the API's getVipList. Status is a String here, unlike the int status of
        // getCouponListByStatus.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getVipList(status, page))
                .subscribe(callBack));
    }

    /**
     * 订单派单
     */
    public void dispatch(int userCouponId, String name, String phoneNumber, String carModel, String address, int carDetailId, HycApiCallBack<Object> callBack) {
        // Sends the coupon id and carDetailId as ints and the contact and car details as Strings,
        // in this order.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .dispatch(userCouponId, name, phoneNumber, carModel, address, carDetailId))
                .subscribe(callBack));
    }

    /**
     * 获取快递信息
     */
    public void getExpressOrder(int keyId, HycApiCallBack<LogisticsInformationModel> callBack) {
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getExpressOrder(keyId))
                .subscribe(callBack));
    }

    /**
     * 查询指定qr券详情
     */
    public void getQrCodeCouponDetail(int couponId, String cityName, HycApiCallBack<QrCodeCouponModel> callBack) {
        // Combines a coupon id with the city name in one lookup that returns a QrCodeCouponModel.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getQrCodeCouponDetail(couponId, cityName))
                .subscribe(callBack));
    }

    /**
     * 根据信息生成qr券
     */
    public void getCouponQrCode(String userCouponId, String couponName, HycApiCallBack<Object> callBack) {
        // userCouponId is a String here, while other coupon calls in this class take it as an int.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .getCouponQrCode(userCouponId, couponName))
                .subscribe(callBack));
    }

    /**
     * 发起道路救援
     */
    public void startCarRescue(int userCouponId, String phoneNumber, String cityName, String platformNumber, String location, String longitude, String latitude, HycApiCallBack<String> callBack) {
        // Inserts the fixed value "APP" as the fourth argument, between cityName and
        // platformNumber, so the API receives eight values from seven parameters. Longitude and
        // latitude stay Strings throughout.
        addCompositeSub(addSchedulers(((UserNetApi) UserNet.getInstance().getDefaultApi())
                .startCarRescue(userCouponId, phoneNumber, cityName, "APP", platformNumber, location, longitude, latitude))
                .subscribe(callBack));
    }
}
