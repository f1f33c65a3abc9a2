/*
 * Declares the app's HTTP endpoints as a Retrofit interface, from which Retrofit builds an
 * implementation that turns each call into a request on a relative path. Every response is wrapped
 * in ApiResult and returned as an RxJava 1 Observable, so nothing is sent until the caller
 * subscribes. Some calls work as steps in sequence. Car selection narrows by ids in order:
 * getCarBrandList, then getFactoryList (brandId), getSeriesList (adds manufacturersId),
 * getModelList (adds seriesId) and getCarDetailList (adds modelId). Each payment call (Alipay
 * tradeAppPay*, WeChat pre*Pay*) has a matching query*Result call that checks the outcome by
 * outTradeNo. All arguments, including those of POST calls, travel as URL query parameters.
 */
package com.zenbeno.network.api;

import com.zenbeno.model.CarBrandModel;
import com.zenbeno.model.CarDetail;
import com.zenbeno.model.CarModel;
import com.zenbeno.model.CheckVersionModel;
import com.zenbeno.model.CityListModel;
import com.zenbeno.model.CommitAuditPaintingTreasureOrderPageInfo;
import com.zenbeno.model.CustomerInfoModel;
import com.zenbeno.model.CustomerPhoneModel;
import com.zenbeno.model.IndexModel;
import com.zenbeno.model.InvoiceCredentialsModel;
import com.zenbeno.model.InvoiceRecordModel;
import com.zenbeno.model.LogisticsInformationModel;
import com.zenbeno.model.Manufacturer;
import com.zenbeno.model.MyPageInfoModel;
import com.zenbeno.model.PopupShowModel;
import com.zenbeno.model.PushMessageModel;
import com.zenbeno.model.QrCodeCouponModel;
import com.zenbeno.model.RechargeALiPayModel;
import com.zenbeno.model.RechargeModel;
import com.zenbeno.model.RechargeRecordModel;
import com.zenbeno.model.RepairCreditLimitModel;
import com.zenbeno.model.Series;
import com.zenbeno.model.SpendingRecordModel;
import com.zenbeno.model.UserCoupon;
import com.zenbeno.model.VIPModel;
import com.zenbeno.network.callback.ApiResult;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UserNetApi {
    /**
     * Base address that the relative paths resolve against when Retrofit is built with it, so
     * index.do becomes this value followed by index.do. The trailing slash is required: Retrofit
     * refuses a base URL that does not end in "/", and the paths have no leading slash, so they
     * append to this path rather than replacing it.
     */
    String BASE_URL = "https://app.service.example/";
    /**
     * Alternative base address with an explicit port and plain http. It follows the same
     * trailing-slash rule, so customer/getInfo.do resolves to this value followed by
     * customer/getInfo.do.
     */
    String Test_URL = "http://203.0.113.10:8080/";

    /**
     * 获取默认汽车型号数据
     */
    @GET("carBrand/getCarBrandList1_2.do")
    Observable<ApiResult<CarBrandModel>> getCarBrandList();

    /**
     * 获取车辆生产厂商信息
     *
     * @param brandId 品牌ID
     */
    @GET("carBrand/getFactoryList.do")
    Observable<ApiResult<List<Manufacturer>>> getFactoryList(@Query("brandId") String brandId);


    /**
     * 获取车辆系列信息
     *
     * @param brandId          品牌ID
     * @param manufacturersId  生产工厂ID
     */
    @GET("carBrand/getSeriesList.do")
    Observable<ApiResult<List<Series>>> getSeriesList(@Query("brandId") String brandId, @Query("manufacturersId") String manufacturersId);


    /**
     * 获取车辆型号相关列表
     *
     * @param brandId          品牌ID
     * @param manufacturersId  生产工厂ID
     * @param seriesId         系列ID
     */
    @GET("carBrand/getModelList.do")
    Observable<ApiResult<List<CarModel>>> getModelList(@Query("brandId") String brandId, @Query("manufacturersId") String manufacturersId, @Query("seriesId") String seriesId);

    /**
     * 获取汽车详情
     */
    @GET("carBrand/getCarDetailList.do")
    Observable<ApiResult<List<CarDetail>>> getCarDetailList(@Query("brandId") String brandId,@Query("manufacturersId") String manufacturersId,@Query("seriesId") String seriesId,@Query("modelId") String modelId);


    /**
     * 设置绑定车辆的车辆型号信息
     *
     * @param platformNumber 车牌号
     * @param carModel       型号
     * @param carLevelId     等级ID
     * @param carBrand       品牌
     * @param brandId        品牌ID
     */
    @POST("customer/setCarModel.do")
    Observable<ApiResult<Object>> bindCarModel(@Query("platformNumber") String platformNumber, @Query("carModel") String carModel, @Query("LevelId") String carLevelId, @Query("carBrand") String carBrand, @Query("brandId") String brandId);


    /**
     * 查看用户版本
     *
     * @param versionCode     版本号
     * @param deviceTypeIndex 设备类型
     */
    @GET("checkPresentVersion.do")
    Observable<ApiResult<CheckVersionModel>> checkPresentVersion(@Query("versionCode") Integer versionCode, @Query("deviceTypeIndex") Integer deviceTypeIndex);


    /**
     * 实体礼品券派单
     *
     * @param couponId    用户卡券id
     * @param name        用户姓名
     * @param mobile      联系电话
     * @param carModel    汽车型号
     * @param address     具体地址
     * @param carDetailId 车辆详情需求id
     */
    @POST("customer/dispatch.do")
    Observable<ApiResult<Object>> dispatch(@Query("couponId") Integer couponId, @Query("name") String name, @Query("mobile") String mobile, @Query("carModel") String carModel, @Query("address") String address, @Query("carDetailId") Integer carDetailId);


    /**
     * 获得最新人工客服电话
     */
    @GET("getCustomerServicePhoneNotLogin.do")
    Observable<ApiResult<CustomerPhoneModel>> getCustomerServicePhoneNotLogin();

    /**
     * 获取首页数据-未登陆
     */
    @GET("indexNotLogin.do")
    Observable<ApiResult<IndexModel>> indexNotLogin();

    /**
     * 所有开通城市
     */
    @GET("getAllCityNotLoginV1_2.do")
    Observable<ApiResult<List<CityListModel>>> getAllCityNotLogin();


    /**
     * 验证用户定位城市
     *
     * @param cityName 城市名
     */
    @POST("verifyLocationCityNotLogin.do")
    Observable<ApiResult<Object>> verifyLocationCityNotLogin(@Query("cityName") String cityName);


    /**
     * 修改手机号
     *
     * @param mobile     手机号码
     * @param verifyCode 验证码
     */
    @POST("customer/modifyMobile.do")
    Observable<ApiResult<Object>> modifyMobile(@Query("mobile") String mobile, @Query("verifyCode") String verifyCode);


    /**
     * 获取个人中心数据
     */
    @GET("customer/getMyPageInfo.do")
    Observable<ApiResult<MyPageInfoModel>> getMyPageInfo();

    /**
     * 用户是否收取保养推送消息
     */
    @GET("customer/getRemindMaintainTaskInfo.do")
    Observable<ApiResult<String>> getRemindMaintainTaskInfo();

    /**
     * 根据自定义金额计算赠送修车额度
     *
     * @param rechargeMoney 自定义金额
     */
    @GET("recharge/getOtherMoneyRepairCredit.do")
    Observable<ApiResult<RechargeModel>> getOtherMoneyRepairCredit(@Query("otherMoney") Integer rechargeMoney);


    /**
     * 激活团购优惠券
     *
     * @param couponId    卡券id
     * @param pictureUrls 图片
     */
    @POST("customer/activeCoupon.do")
    Observable<ApiResult<Objects>> activeCoupon(@Query("couponId") int couponId, @Query("pictureUrls") String pictureUrls);


    /**
     * 获取用户现有卡券信息
     *
     * @param page              分页
     * @param couponStatusIndex 卡券状态
     */

    @GET("customer/getCouponListByStatus.do")
    Observable<ApiResult<List<UserCoupon>>> getCouponListByStatus(@Query("page") int page, @Query("couponStatusIndex") int couponStatusIndex);


    /**
     * 获取二维码用途
     *
     * @param couponId   卡券id
     * @param couponName 卡券名
     */
    @GET("customer/getCouponQrCode.do")
    Observable<ApiResult<Object>> getCouponQrCode(@Query("couponId") String couponId, @Query("couponName") String couponName);


    /**
     * 获取二维码卡券信息
     *
     * @param couponId 卡券id
     * @param cityName 当前定位的城市
     */
    @GET("customer/getQrCodeCouponDetail.do")
    Observable<ApiResult<QrCodeCouponModel>> getQrCodeCouponDetail(@Query("couponId") Integer couponId, @Query("cityName") String cityName);

    /**
     * 将卡券送给好友
     */
    @POST("giveCoupon.do")
    Observable<ApiResult<Object>> giveCoupon();


    /**
     * 获取团期卡券下单页面信息
     *
     * @param couponId 卡券id
     */
    @GET("customer/getCommitAuditPaintingTreasureOrderPageInfo.do")
    Observable<ApiResult<CommitAuditPaintingTreasureOrderPageInfo>> getCommitAuditPaintingTreasureOrderPageInfo(@Query("couponId") int couponId);


    /**
     * 获取个人信息
     */
    @GET("customer/getInfo.do")
    Observable<ApiResult<CustomerInfoModel>> getInfo();


    /**
     * 获取充值记录信息
     */

    @GET("customer/getRechargeRecordList.do")
    Observable<ApiResult<List<RechargeRecordModel>>> getRechargeRecordList(@Query("page") Integer page);

    /**
     * 获取消费记录信息
     */
    @GET("customer/getConsumeRecordList.do")
    Observable<ApiResult<List<SpendingRecordModel>>> getConsumeRecordList(@Query("page") Integer page);

    /**
     * 获取修车额度信息
     */
    @GET("customer/getRepairCreditList.do")
    Observable<ApiResult<List<RepairCreditLimitModel>>> getRepairCreditList(@Query("page") Integer page);

    /**
     * 获取推送消息列表
     *
     * @param page 分页
     */
    @POST("pushMessage/getPushMessageList.do")
    Observable<ApiResult<List<PushMessageModel>>> getPushMessageList(@Query("page") Integer page);


    /**
     * 阅读消息
     */
    @POST("pushMessage/readMessage.do")
    Observable<ApiResult<Object>> readMessage(@Query("messageId") Integer messageId);


    /**
     * 获取团购信息
     *
     * @param status 状态
     * @param page   分页
     */
    @GET("customerActivePrivilege/getList.do")
    Observable<ApiResult<List<VIPModel>>> getVipList(@Query("status") String status, @Query("page") Integer page);


    /**
     * 获取首页数据
     */
    @GET("index.do")
    Observable<ApiResult<IndexModel>> index();


    /**
     * 获取修车金额充值列表
     */
    @GET("recharge/getRechargeList.do")
    Observable<ApiResult<List<RechargeModel>>> getRechargeList();


    /**
     * 获取起步价和最大抵用金额
     *
     * @param money    金额
     * @param cityName 城市名
     */
    @GET("getRepairCreditByScan.do")
    Observable<ApiResult<String>> getRepairCreditByScan(@Query("money") float money, @Query("cityName") String cityName);

    /**
     * 获取城市开屏图片/开屏信息
     *
     * @param appPositionIndex 位置标识
     * @param customerId       用户id
     * @param version          版本号
     * @param deviceTypeIndex  设备类型
     */
    @GET("popup/getPopupList.do")
    Observable<ApiResult<List<PopupShowModel>>> getPopupList(@Query("appPositionIndex") Integer appPositionIndex, @Query("customerId") Integer customerId, @Query("version") String version, @Query("deviceTypeIndex") Integer deviceTypeIndex);

    /**
     * 获取用户充值未处理前所补充信息
     *
     * @param outTradeNo 订单
     */
    @GET("aliPay/queryRechargeResult.do")
    Observable<ApiResult<String>> queryRechargeResult(@Query("outTradeNo") String outTradeNo);


    /**
     * 获取用户充值未处理前所补充信息-微信
     *
     * @param outTradeNo 订单
     */
    @GET("weChat/queryRechargeResult.do")
    Observable<ApiResult<String>> queryWeChatRechargeResult(@Query("outTradeNo") String outTradeNo);

    /**
     * 请求推送配置
     *
     * @param pushId：     推送ID
     * @param deviceType： 设备类型
     */
    @POST("push/set.do")
    Observable<ApiResult<Object>> pushSet(@Query("pushId") String pushId, @Query("deviceType") String deviceType);


    /**
     * 退出登陆
     */
    @POST("logout.do")
    Observable<ApiResult<Object>> logout();


    /**
     * 请求发送短信
     *
     * @param mobile：手机号
     */
    @POST("sendVerifyCode.do")
    Observable<ApiResult<Object>> sendVerifyCode(@Query("mobile") String mobile);


    /**
     * 登录
     *
     * @param useMobile：用户手机号
     * @param verifyCode：验证码
     */
    @POST("login.do")
    Observable<ApiResult<Map<String, String>>> login(@Query("mobile") String useMobile, @Query("verify") String verifyCode);


    /**
     * 微信支付---扫码支付
     *
     * @param rechargeMoney：支付金额
     * @param shopId：门店ID
     * @param cityName：城市
     */
    @POST("weChat/preScanPay.do")
    Observable<ApiResult<Object>> preScanPay(@Query("money") float rechargeMoney, @Query("shopId") Integer shopId, @Query("cityName") String cityName);


    /**
     * 微信支付---修车金额
     *
     * @param rechargeId：选择充值金额标记ID
     * @param rechargeMoney：自定义金额
     */
    @POST("weChat/prePay.do")
    Observable<ApiResult<Object>> prePay(@Query("rechargeId") Integer rechargeId, @Query("otherMoney") Integer rechargeMoney);


    /**
     * 获取未充值前所需信息
     *
     * @param maintainId：保养ID
     * @param shopId：门店Id
     * @param cityName：城市
     */
    @POST("weChat/preScanPayMaintain.do")
    Observable<ApiResult<Object>> preScanPayMaintain(@Query("maintainId") Integer maintainId, @Query("shopId") Integer shopId, @Query("cityName") String cityName);

    /**
     * 修车充值商品支付
     *
     * @param otherMoney：自定义金额
     * @param rechargeId：选择充值金额标记ID
     */
    @POST("aliPay/tradeAppPay.do")
    Observable<ApiResult<RechargeALiPayModel>> tradeAppPay(@Query("rechargeId") Integer rechargeId, @Query("otherMoney") Integer otherMoney);

    /**
     * 扫码充值
     *
     * @param money：充值金额
     * @param shopId：门店ID
     * @param cityName：城市信息
     */

    @POST("aliPay/tradeAppPayByScan.do")
    Observable<ApiResult<RechargeALiPayModel>> tradeAppPayByScan(@Query("money") float money, @Query("shopId") Integer shopId, @Query("cityName") String cityName);

    /**
     * 扫码保养充值
     *
     * @param maintainId：保养ID
     * @param shopId：门店ID
     * @param cityName：城市信息
     */

    @POST("aliPay/tradeAppPayMaintainByScan.do")
    Observable<ApiResult<RechargeALiPayModel>> tradeAppPayMaintainByScan(@Query("maintainId") Integer maintainId, @Query("shopId") Integer shopId, @Query("cityName") String cityName);

    /**
     * 获取用户未处理前所补充信息
     *
     * @param outTradeNo：订单号
     */
    @GET("aliPay/queryScanPayResult.do")
    Observable<ApiResult<String>> queryScanPayResult(@Query("outTradeNo") String outTradeNo);

    /**
     * 获取用户未处理前所补充信息--微信
     *
     * @param outTradeNo：订单号
     */
    @GET("weChat/queryScanPayResult.do")
    Observable<ApiResult<String>> queryScanPayResultByWeiXin(@Query("outTradeNo") String outTradeNo);

    /**
     * 余额支付
     *
     * @param customerPayMoney：商品价值
     * @param shopId：门店Id
     * @param cityName：城市名
     */
    @POST("pay/scanPayByCustomerMoney.do")
    Observable<ApiResult<Object>> scanPayByCustomerMoney(@Query("money") float customerPayMoney, @Query("shopId") Integer shopId, @Query("cityName") String cityName);


    /**
     * 添加地址
     */
    @POST("deliveryAddress/add.do")
    Observable<ApiResult> add(@Query("name") String name, @Query("mobile") String mobile, @Query("region") String region, @Query("postcode") String postcode, @Query("address") String address);

    /**
     * 获得物流信息
     */
    @GET("youxuan/getExpressOrder.do")
    Observable<ApiResult<LogisticsInformationModel>> getExpressOrder(@Query("keyId") Integer keyId);


    /**
     * 请求是否有发票相关证件
     */
    @GET("invoiceRecord/invoiceQualification.do")
    Observable<ApiResult<InvoiceCredentialsModel>> invoiceQualification();

    /**
     * 上传发票证件信息
     */
    @POST("invoiceRecord/invoiceQualification.do")
    Observable<ApiResult<Object>> invoiceQualification(@Query("company") String company, @Query("identifier") String identifier,
                                                       @Query("registeredAddress") String registeredAddress,
                                                       @Query("registeredMobile") String registeredMobile,
                                                       @Query("bank") String bank,
                                                       @Query("bankAccount") String bankAccount,
                                                       @Query("businessLicense") String businessLicense,
                                                       @Query("openingPermit") String openingPermit,
                                                       @Query("authorizationDocument") String authorizationDocument);

    /**
     * 电子发票申请
     */
    @POST("invoiceRecord/electronicInvoicing.do")
    Observable<ApiResult<Object>> electronicInvoicing(@Query("orderTypeIndex") Integer orderTypeIndex, @Query("orderId") Integer orderId,
                                                      @Query("invoiceHeadTypeIndex") Integer invoiceHeadTypeIndex, @Query("invoiceHead") String invoiceHead,
                                                      @Query("identifier") String identifier, @Query("email") String email,
                                                      @Query("mobile") String mobile);

    /**
     * 增值税申请
     */
    @POST("invoiceRecord/VATInvoicing.do")
    Observable<ApiResult<Object>> VATInvoicing(@Query("orderTypeIndex") Integer orderTypeIndex, @Query("orderId") Integer orderId,
                                               @Query("customerName") String customerName,
                                               @Query("mobile") String mobile, @Query("address") String address);

    /**
     * 获取发票记录
     */
    @GET("invoiceRecord/invoiceRecordList.do")
    Observable<ApiResult<List<InvoiceRecordModel>>> invoiceRecordList(@Query("orderTypeIndex") int orderTypeIndex, @Query("page") int page);

    /**
     * 启动车辆救援
     *
     * @param couponId    卡券id
     * @param phoneNumber 手机号
     * @param cityName    城市名
     * @param location    服务地址
     */
    @POST("serviceOrder/startCarRescue.do")
    Observable<ApiResult<String>> startCarRescue(@Query("couponId") Integer couponId, @Query("phoneNumber") String phoneNumber,
                                                 @Query("cityName") String cityName, @Query("reportSource") String reportSource,
                                                 @Query("platformNumber") String platformNumber, @Query("location") String location,
                                                 @Query("lon") String lon, @Query("lat") String lat);


}
