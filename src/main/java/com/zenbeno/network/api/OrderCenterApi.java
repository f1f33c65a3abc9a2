package com.zenbeno.network.api;

import com.zenbeno.model.EstimatePriceModel;
import com.zenbeno.model.OrderModel;
import com.zenbeno.network.callback.ApiResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 操作订单接口
 * maintainParts	维修项目	Str
 * levelId	会员等级ID
 * hiSeriesId	车系ID
 * cityName	城市
 * customerId	客户编号
 * serviceTypeCode	服务类型编码
 * carId	爱车ID，如果传了，会员等级ID与车系ID不需要传
 */
public interface OrderCenterApi {
    //取消订单
    @FormUrlEncoded
    @POST("order-center/order/cancelOrder.do")
    Observable<ApiResult<Object>> cancelOrder(@Field("orderId") Long orderId);

    //该接口用于透传前端传递参数，返回给前端进行信息确认
    @GET("order-center/order/estimatePrice.do")
    Observable<ApiResult<EstimatePriceModel>> estimatePrice(@Query("maintainParts") String maintainParts,
                                                            @Query("levelId") String levelId,
                                                            @Query("hiSeriesId") Long hiSeriesId,
                                                            @Query("cityName") String cityName,
                                                            @Query("customerId") Long customerId,
                                                            @Query("serviceTypeCode") String serviceTypeCode,
                                                            @Query("carId") Long carId,
                                                            @Query("sourceProduct") String sourceProduct,
                                                            @Query("canUseBalance") Boolean canUseBalance,
                                                            @Query("needDeductibleExcess") Boolean needDeductibleExcess);
    //获取服务订单支付的费用 couponId  levelId  refilled  hiSeriesId  sourceProduct  needDeductibleExcess
    @GET("order-center/order/estimateServicePrice.do")
    Observable<ApiResult<Map<String, String>>> getServicePrice(@Query("garageToServiceId") Long garageToServiceId,
                                                               @Query("couponId") Long couponId,@Query("levelId") String levelId,
                                                               @Query("refilled") String refilled,@Query("hiSeriesId") Long hiSeriesId,
                                                               @Query("sourceProduct") String sourceProduct,
                                                               @Query("needDeductibleExcess") boolean needDeductibleExcess,
                                                               @Query("customerId") Long customerId,
                                                               @Query("carId") Long carId,
                                                               @Query("serviceTypeCode") String serviceTypeCode,
                                                               @Query("canUseBalance") boolean canUseBalance);

    //获取当前客户订单列表
    @GET("order-center/order/getCustomerOrderList.do")
    Observable<ApiResult<List<OrderModel>>> getCustomerOrderList(@Query("customerId") Long customerId);

    //获取当前订单详情实现方法
    @GET("order-center/order/orderDetail.do")
    Observable<ApiResult<OrderModel>> getCustomerOrderDetail( @Query("keyId") Long keyId);

    //提交申诉--
    @FormUrlEncoded
    @POST("order-center/order/submitComplaint.do")
    Observable<ApiResult<Object>> submitComplaint(@Field("orderId") Long orderId
            , @Field("complaintContent") String complaintContent);

    //进行客户服务评价
    @FormUrlEncoded
    @POST("order-center/order/evaluated.do")
    Observable<ApiResult<Object>> evaluated(@Field("orderId") Long orderId
            , @Field("star") Integer star
            , @Field("content") String content);

    /**
     * 客户确认异常单
     */
    @FormUrlEncoded
    @POST("order-center/order/underConstruction.do")
        Observable<ApiResult<Object>> underConstruction( @Field("orderId") Long orderId);

    /**
     维保订单
     该接口用于客户维保。
     maintainParts  维修项目
     carId  爱车编号
     customerId  客户编号
     mobile  联系电话(可中修改)
     platformNumber - 车牌号
     carModel - 购车车型
     levelId    会员等级id
     hiSeriesId    车系id
     * lon - 用户定位经度。
     * lat - 用户定位纬度
     * location - 用户定位地址
     * cityName  城市
     * garageId  选中的门店id
     * garageName  选中的门店名称
     serviceTypeCode	String	非必传
     sourceProduct	String	终端渠道DIS_ID
     sourceType	String	来源渠道MINI_APP
     source	String	自来水，透传固定值
     canUseBalance	Boolean	是否使用余额
     needDeductibleExcess	Boolean	涉及保险赔付是否使用免赔额
     成功返回值
     评估单号	Str
     */
    @FormUrlEncoded
    @POST("order-center/order/placeMaintainOrder.do")
    Observable<ApiResult<String>> placeMaintainOrder(  @Field("maintainParts") String maintainParts,
                                                       @Field("carId") Long carId,
                                                       @Field("customerId") Long customerId,
                                                       @Field("mobile") String mobile,
                                                       @Field("platformNumber") String platformNumber,
                                                       @Field("carModel") String carModel,
                                                       @Field("levelId") String levelId,
                                                       @Field("hiSeriesId") Long hiSeriesId,
                                                       @Field("lon") String lon,
                                                       @Field("lat") String lat,
                                                       @Field("location") String location,
                                                       @Field("cityName") String cityName,
                                                       @Field("garageId") Long garageId,
                                                       @Field("garageName") String garageName,
                                                       @Field("serviceTypeCode") String serviceTypeCode,
                                                       @Field("sourceProduct") String sourceProduct,
                                                       @Field("sourceType") String sourceType,
                                                       @Field("source") String source,
                                                       @Field("canUseBalance") Boolean canUseBalance,
                                                       @Field("needDeductibleExcess") Boolean needDeductibleExcess);


    /**
     * 服务订单
     * serviceTypeCode  String 服务码
     * customerId    Long 客户编号
     * couponId	Long	券编号
     * mobile   联系电话(可修改)
     * platformNumber 车牌号
     * carId     Long	爱车ID
     * lon    用户定位经度。
     * lat    用户定位纬度
     * location     用户定位地址
     * garageToServiceId  服务门店id
     * reservationTime    预约到店时间字符串
     * carModel      购车车型
     * levelId   会员等级
     * hiSeriesId  车系
     * refilled   是否续上
     * sourceProduct   终端渠道	DIS_ID
     * sourceType 来源渠道	MINI_APP
     * source 自来水，透传固定值
     * canUseBalance	Boolean	是否使用余额
     * needDeductibleExcess	Boolean	涉及保险赔付是否使用免赔额
     * 成功返回值
     * 评估单号	Str
     */
    @FormUrlEncoded
    @POST("order-center/order/placeServiceOrder.do")
    Observable<ApiResult<String>> placeServiceOrder( @Field("serviceTypeCode") String serviceTypeCode,
                                                     @Field("customerId") Long customerId,
                                                     @Field("couponId") Long couponId,
                                                     @Field("mobile") String mobile,
                                                     @Field("platformNumber") String platformNumber,
                                                     @Field("carId") Long carId,
                                                     @Field("lon") String lon,
                                                     @Field("lat") String lat,
                                                     @Field("location") String location,
                                                     @Field("garageToServiceId") Long garageToServiceId,
                                                     @Field("reservationTime") String reservationTime,
                                                     @Field("carModel") String carModel,
                                                     @Field("levelId") String levelId,
                                                     @Field("hiSeriesId") Long hiSeriesId,
                                                     @Field("refilled") String refilled,
                                                     @Field("sourceProduct") String sourceProduct,
                                                     @Field("sourceType") String sourceType,
                                                     @Field("source") String source,
                                                     @Field("canUseBalance") Boolean canUseBalance,
                                                     @Field("needDeductibleExcess") Boolean needDeductibleExcess);
}
