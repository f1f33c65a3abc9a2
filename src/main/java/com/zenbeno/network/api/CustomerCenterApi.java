/*
 * Declares the Retrofit endpoints under the customer-center path: dispatch and express orders,
 * login and verification codes, mobile change, payment records, inspection reports, cars, coupons,
 * mutual-plan instances and customer lookup. Each method maps to one relative path. GET methods
 * send their arguments as @Query parameters. Methods marked @FormUrlEncoded send @Field values as
 * a form body. Exactly three methods (dispatch, saveCar and findAllCoupon) send a whole object
 * through @Body, which the Retrofit converter serializes. Every response is wrapped in ApiResult
 * and returned as an RxJava 1 Observable, so nothing is sent until a caller subscribes.
 */
package com.zenbeno.network.api;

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
import com.zenbeno.network.callback.ApiResult;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CustomerCenterApi {
    /**
     * 线上版本地址
     */
    String BASE_URL = "https://api.example/";


    //自己电脑地址
    String Local_Url = "http://192.168.90.62:5555/";

    //新的测试地址
    String New_Test_Url = "http://test.example";

    /**
     * 派单(寄件)
     *
     * @param dispatchInfoModel
     * @return
     */
    @POST("customer-center/expressOrder/dispatch.do")
    Observable<ApiResult<Map<String, String>>> dispatch(@Body DispatchInfoModel dispatchInfoModel);

    /**
     * 获取验证码
     *
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("customer-center/login/sendVerifyCode.do")
    Observable<ApiResult<Object>> getVerifyCode(@Field("mobile") String mobile);

    /**
     * 登录
     *
     * @param mobile
     * @param verifyCode
     * @param cityName
     * @return
     */
    @FormUrlEncoded
    @POST("customer-center/login/login.do")
    Observable<ApiResult<Map<String, String>>> login(@Field("mobile") String mobile
            , @Field("verifyCode") String verifyCode
            , @Field("cityName") String cityName);

    /**
     * 修改手机号
     *
     * @param customerId
     * @param mobile
     * @param verifyCode
     * @return
     */
    @FormUrlEncoded
    @POST("customer-center/customer/modifyMobile.do")
    Observable<ApiResult<Object>> modifyMobile(@Field("customerId") Long customerId
            , @Field("mobile") String mobile
            , @Field("verifyCode") String verifyCode);

    /**
     * 获取客服电话
     *
     * @return
     */
    @GET("customer-center/notLogin/getCustomerServicePhone.do")
    Observable<ApiResult<CustomerPhoneModel>> getCustomerServicePhoneNotLogin();

    /**
     * 我的订单(寄件)
     *
     * @param customerId
     * @return
     */
    @GET("customer-center/expressOrder/findAllByCustomerId.do")
    Observable<ApiResult<List<OrderDetailModel>>> findAllExpressOrder(@Query("customerId") Long customerId);

    /**
     * 查询快递公司
     *
     * @param orderId
     * @return
     */
    @GET("customer-center/expressOrder/getExpressOrder.do")
    Observable<ApiResult<LogisticsInformationModel>> getExpressOrder(@Query("orderId") Long orderId);

    /**
     * 支付流水分页查询(付款记录)
     *
     * @param customerId
     * @param payStatus  REFUNDING 透传字符"SUC"、"PYD"和"REFUNDING"
     * @param page
     * @param pageSize
     * @return
     */
    @GET("customer-center/payRecord/getPage.do")
    Observable<ApiResult<PayRecordModel>> getPayRecordPage(@Query("customerId") Long customerId
            , @Query("payStatus") String payStatus
            , @Query("page") Integer page
            , @Query("pageSize") Integer pageSize);

    /**
     * 获取七牛云上传凭证
     *
     * @return
     */
    @GET("customer-center/inspectionReport/qiniuToken.do")
    Observable<ApiResult<String>> qiniuToken();

    /**
     * 补充检测报告
     *
     * @param reportId
     * @param pictureUrl
     * @param inspectionSubmitSource
     * @return
     */
    @FormUrlEncoded
    @POST("customer-center/inspectionReport/supply.do")
    Observable<ApiResult<Object>> supplyInspection(@Field("reportId") long reportId
            , @Field("pictureUrl") String pictureUrl
            , @Field("inspectionSubmitSource") String inspectionSubmitSource);

    /**
     * 校验验证码
     *
     * @param verifyCode
     * @return
     */
    @GET("customer-center/verifyCode/verify.do")
    Observable<ApiResult<Map<String, String>>> verify(@Query("verifyCode") String verifyCode);

    /**
     * 我的爱车列表管理
     *
     * @param customerId
     * @param platformNumber
     * @return
     */
    @GET("customer-center/car/findPage.do")
    Observable<ApiResult<MyCarModel>> findAllMyCar(@Query("customerId") Long customerId
            , @Query("platformNumber") String platformNumber
            , @Query("page") Integer page
            , @Query("pageSize") Integer pageSize);

    /**
     * 保存我的爱车
     *
     * @return
     */
    @POST("customer-center/car/saveCar.do")
    Observable<ApiResult<MyCarDetailModel>> saveCar(@Body MyCarDetailModel carDetailModel);

    /**
     * 解绑车辆
     *
     * @param carId
     * @return
     */
    @GET("customer-center/car/unbindCar.do")
    Observable<ApiResult<MyCarDetailModel>> unbindCar(@Query("carId") long carId);

    /**
     * 设置默认车辆
     *
     * @param carId
     * @return
     */
    @FormUrlEncoded
    @POST("customer-center/car/setDefaultCar.do")
    Observable<ApiResult<MyCarDetailModel>> setDefaultCar(@Field("carId") long carId);

    /**
     * 获取车辆信息
     * 爱车编号
     */
    @GET("customer-center/car/findOneByCarId.do")
    Observable<ApiResult<MyCarDetailModel>> findOneCarByCarId(@Query("carId") long carId);

    /**
     * 获取客户优惠券
     * //1：可用，2：不可用，3：已用
     */
    @POST("customer-center/coupon/findAll.do")
    Observable<ApiResult<List<UserCoupon>>> findAllCoupon(@Body UserCouponFragment.PostBody postBody);

    /**
     * 优惠券详情接口
     * 优惠券code
     * 提供二维码显示所需的 URL
     */
    @GET("customer-center/coupon/getCoupon.do")
    Observable<ApiResult<UserCoupon>> getCoupon(@Query("couponId") Long couponId);

    /**
     * 保险（互助计划）列表
     * 客户编号
     */
    @GET("customer-center/mutualInstance/getListByCustomerId.do")
    Observable<ApiResult<List<UserCoupon>>> getMutualList(@Query("customerId") Long customerId);

    /**
     * 保险（互助计划）详情
     * 互助计划实例主键
     */
    @GET("customer-center/mutualInstance/get.do")
    Observable<ApiResult<UserCoupon>> getMutualDetail(@Query("mutualInstanceId") Long mutualInstanceId);


    /**
     * 根据交易单号获取支付结果
     *
     * @param outTradeNo
     * @return
     */
    @GET("customer-center/payRecord/getByOutTradeNo.do")
    Observable<ApiResult<Map<String, String>>> getByOutTradeNo(@Query("outTradeNo") String outTradeNo);

    //获取二维码
    @GET("customer-center/coupon/getQrCodeCoupon.do")
    Observable<ApiResult<QrCodeCouponModel>> getQrCodeCoupon(@Query("couponId") Long couponId,
                                                             @Query("cityName") String cityName,
                                                             @Query("customerId") Long customerId);

    /**
     * 补充检测报告
     *
     * @param reportId               report编号，大于0
     * @param pictureUrl             图片地址
     * @param inspectionSubmitSource 透传字符”INSPECTION_SUBMIT_SOURCE_CS”
     * @return
     */
    @FormUrlEncoded
    @POST("customer-center/inspectionReport/supply.do")
    Observable<ApiResult<Objects>> supplyInspectionReport(@Field("reportId") Long reportId,
                                                          @Field("pictureUrl") String pictureUrl,
                                                          @Field("inspectionSubmitSource") String inspectionSubmitSource);

    /**
     * 用户信息查询
     * 返回实体类
     */
    @GET("customer-center/customer/getCustomerById.do")
    Observable<ApiResult<CustomerInfoModel>> getCustomerInfo(@Query("customerId") Long customerId);


}
