/*
 * Declares the Retrofit endpoints for the service catalogue, usable coupons, promotion packages
 * and service orders. Each call returns an RxJava 1 Observable of an ApiResult wrapping the
 * decoded payload. UserNet.getAutoServiceApi supplies the implementation through getApi, and every
 * path here is relative, so it resolves against the base URL of that client. Order calls after
 * purchase, such as detail, cancel, complaint, comment, credit by share and the two confirmations,
 * all key on orderId. Boxed Integer and String arguments passed as null are left out of the
 * request entirely.
 */
package com.zenbeno.network.api;

import com.zenbeno.model.AdvertService;
import com.zenbeno.model.AutoServiceAdvertModel;
import com.zenbeno.model.AutoServiceModel;
import com.zenbeno.model.BestRecommendModel;
import com.zenbeno.model.Comment;
import com.zenbeno.model.OrderDetailModel;
import com.zenbeno.model.PreferentialPackageDetailModel;
import com.zenbeno.model.ServiceCouponModel;
import com.zenbeno.model.ServiceDetailsModel;
import com.zenbeno.model.ServiceFilterModel;
import com.zenbeno.model.ServiceOrderStatusModel;
import com.zenbeno.model.ShareModel;
import com.zenbeno.network.callback.ApiResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AutoServiceApi {

    //获取首页数据
    @GET("autoService/getIndexInfoNotLoginV1_1.do")
    Observable<ApiResult<AutoServiceAdvertModel>> getIndexInfo(@Query("city") String city);

    //获取首页服务品项
    @FormUrlEncoded
    @POST("autoService/getServiceListV1_1.do")
    Observable<ApiResult<List<AutoServiceModel>>> getServiceList(@Field("levelId") String levelId,
                                                                 @Field("appIndex") Integer appIndex,
                                                                 @Field("page") Integer page,
                                                                 @Field("is4S") String is4S,
                                                                 @Field("isSupportOnlinePay") String isSupportOnlinePay,
                                                                 @Field("isWeixinShow") String isWeixinShow,
                                                                 @Field("serviceTypeName") String serviceTypeName,
                                                                 @Field("filterCondition") String filterCondition,
                                                                 @Field("comprehensiveRank") String comprehensiveRank,
                                                                 @Field("distanceRank") String distanceRank,
                                                                 @Field("salesForeCastRank") String salesForeCastRank,
                                                                 @Field("priceRank") String priceRank,
                                                                 @Field("city") String city);


    //获取item 特选商家
    @GET("autoService/getBestRecommend.do")
    Observable<ApiResult<BestRecommendModel>> getBestRecommend(@Query("levelId") String levelId,
                                                               @Query("city") String city);

    //特选商家下的查看详情中的推荐商家请求类
    @GET("autoService/getAdvertServiceList1_2.do")
    Observable<ApiResult<List<AdvertService>>> getAdvertServiceList(@Query("advertId") Integer advertId,
                                                                    @Query("city") String city,
                                                                    @Query("levelId") String levelId);

    //获取服务搜索条控件数据
    @GET("autoService/getServiceListAndFilterV1_2.do")
    Observable<ApiResult<List<ServiceFilterModel>>> getServiceListAndFilter(@Query("appIndex") Integer appIndex,
                                                                            @Query("levelId") String levelId);

    //获取Item详情
    @GET("autoService/getServiceDetailV1_2.do")
    Observable<ApiResult<ServiceDetailsModel>> getServiceDetail(@Query("id") Integer id,
                                                                @Query("serviceType") String serviceType,
                                                                @Query("levelId") String levelId);
    //获取Item详情-换到所有积分
    @GET("autoService/getServiceDetailWithRefilledPrice.do")
    Observable<ApiResult<ServiceDetailsModel>> getServiceDetailWithRefilledPrice(@Query("id") Integer id,
                                                                                 @Query("serviceType") String serviceType,
                                                                                 @Query("levelId") String levelId);



    //获取商家下对应品项的价格
    @GET("autoService/getServicePriceByLevelId.do")
    Observable<ApiResult<Object>> getServicePriceByLevelId(@Query("id") Integer id,
                                                           @Query("serviceType") String serviceType,
                                                           @Query("levelId") String levelId);

    //获取服务可用优惠券
    @GET("autoService/getServiceUsableList.do")
    Observable<ApiResult<ServiceCouponModel>> getServiceUsableList(@Query("serviceTypeName") String serviceTypeName,
                                                                   @Query("levelId") String levelId,
                                                                   @Query("shopToServiceId") Integer shopToServiceId);


    //分享一口价服务列表
    @GET("autoService/shareServiceList.do")
    Observable<ApiResult<ShareModel>> shareServicList(@Query("appIndex") Integer appIndex);

    //分享一口价服务详情
    @GET("autoService/shareServiceDetail.do")
    Observable<ApiResult<ShareModel>> shareServiceDetail(@Query("id") Integer id,
                                                         @Query("serviceType") String serviceType,
                                                         @Query("levelId") String levelId);

    //获取车主中心各个状态分享信息
    @GET("serviceOrder/getShareInfo.do")
    Observable<ApiResult<ShareModel>> getShareInfo(@Query("orderId") Integer orderId,
                                                   @Query("carModel") String carModel,
                                                   @Query("serviceType") String serviceType,
                                                   @Query("price") float price);


    //获取优惠套餐详情 包含优惠套餐内的各个优惠券
    @GET("promotion/getDetailNotLogin.do")
    Observable<ApiResult<PreferentialPackageDetailModel>> getDetailNotLogin(@Query("promotionId") Integer promotionId);


    //购买优惠套餐
    @POST("promotion/buyPromotion.do")
    Observable<ApiResult<Object>> buyPromotion(@Query("promotionId") Long promotionId);


    //获取订单各个状态的list
    @GET("serviceOrder/getListByStatusV1_2_13.do")
    Observable<ApiResult<ServiceOrderStatusModel>> getListByStatus(@Query("serviceStatus") String serviceStatus,
                                                                   @Query("page") Integer page);


    //根据ID获取订单详情
    @GET("serviceOrder/getDetailV1_1.do")
    Observable<ApiResult<OrderDetailModel>> getDetail(@Query("orderId") Integer orderId);


    //取消订单
    @POST("serviceOrder/cancelV1_1.do")
    Observable<ApiResult<Object>> cancel(@Query("orderId") Integer cancel);

    //反馈
    @POST("serviceOrder/complain.do")
    Observable<ApiResult<Object>> complaint(@Query("orderId") Integer cancel,
                                            @Query("complaint") String complaint);

    //评价
    @POST("serviceOrder/commentV1_1.do")
    Observable<ApiResult<Object>> comment(@Query("orderId") Integer cancel,
                                          @Query("star") Integer star,
                                          @Query("content") String content);

    //报告车型匹配错误
    @POST("autoService/reportMatchMistake.do")
    Observable<ApiResult<Object>> reportMatchMistake(@Query("content") String content,
                                                      @Query("serviceType") String serviceType,
                                                      @Query("customerId") Integer customerId,
                                                      @Query("carModel") String carModel,
                                                      @Query("levelId") String levelId);
    //获取评论列表
    @GET("autoService/getCommentListV1_1.do")
    Observable<ApiResult<List<Comment>>> getCommentList(@Query("id") Integer appIndex,
                                                        @Query("page") Integer levelId,
                                                        @Query("serviceType") String levelIdd);

    //分享获取维修积分
    @POST("serviceOrder/getRepairCreditByShare.do")
    Observable<ApiResult<Object>> getRepairCreditByShare(@Query("orderId") Integer orderId);

    //支付防冻液订单
    @POST("serviceOrder/payAntiFreezeOrder.do")
    Observable<ApiResult<String>> payAntiFreezeOrder(@Query("id") Integer categoryId,
                                                            @Query("couponId") Integer couponId,
                                                            @Query("carModel") String carModel,
                                                            @Query("levelId") String levelId,
                                                            @Query("phoneNumber") String phoneNumber,
                                                            @Query("platformNumber") String platformNumber,
                                                            @Query("reservationTime") String reservationTime,
                                                            @Query("serviceType") String serviceType);
    //支付火花塞订单
    @POST("serviceOrder/paySparkPlugOrder.do")
    Observable<ApiResult<String>> paySparkPlugOrder(@Query("id") Integer categoryId,
                                                     @Query("couponId") Integer couponId,
                                                     @Query("carModel") String carModel,
                                                     @Query("levelId") String levelId,
                                                     @Query("phoneNumber") String phoneNumber,
                                                     @Query("platformNumber") String platformNumber,
                                                     @Query("reservationTime") String reservationTime,
                                                     @Query("serviceType") String serviceType);
    //支付小保养订单
    @POST("serviceOrder/paySmallMaintenanceOrder1_2.do")
    Observable<ApiResult<String>> paySmallMaintenanceOrder(@Query("id") Integer categoryId,
                                                           @Query("couponId") Integer couponId,
                                                           @Query("carModel") String carModel,
                                                           @Query("levelId") String levelId,
                                                           @Query("phoneNumber") String phoneNumber,
                                                           @Query("platformNumber") String platformNumber,
                                                           @Query("reservationTime") String reservationTime,
                                                           @Query("serviceType") String serviceType,
                                                           @Query("refilled") String refilled);

    //支付订单
    @POST("serviceOrder/payOrderV1_1.do")
    Observable<ApiResult<String>> payOrder(@Query("id") Integer categoryId,
                                           @Query("couponId") Integer couponId,
                                           @Query("carModel") String carModel,
                                           @Query("levelId") String levelId,
                                           @Query("phoneNumber") String phoneNumber,
                                           @Query("platformNumber") String platformNumber,
                                           @Query("reservationTime") String reservationTime,
                                           @Query("serviceType") String serviceType);

    /**
     * This is the small-maintenance variant of getServiceUsableList. It sends the same
     * serviceTypeName, levelId and shopToServiceId keys plus baseOilType and returns the same
     * ServiceCouponModel payload. A null shopToServiceId or baseOilType drops that key instead of
     * sending an empty value. paySmallMaintenanceOrder is the only one of the four pay methods
     * that adds a refilled key to the eight keys they all share (id, couponId, carModel, levelId,
     * phoneNumber, platformNumber, reservationTime, serviceType). Like the others, it returns a
     * String payload.
     */
    @GET("autoService/getSmallMaintenanceUsableList.do")
    Observable<ApiResult<ServiceCouponModel>> getSmallMaintenanceUsableList(@Query("serviceTypeName") String serviceTypeName,
                                                                            @Query("baseOilType") String baseOilType,
                                                                            @Query("levelId") String levelId,
                                                                            @Query("shopToServiceId") Integer shopToServiceId);

    /**
     * Lists services for one benefit as a GET query and returns the same List of AutoServiceModel
     * shape as the form-encoded getServiceList. Only levelId, benefitId and three rank strings are
     * sent. There is no page, city or distanceRank key, so this call has no way to ask for another
     * page. Each rank argument is passed through as text, and any that is null is omitted.
     */
    @GET("benefit/getCouponServiceList.do")
    Observable<ApiResult<List<AutoServiceModel>>> getCouponServiceList(@Query("levelId") String levelId,
                                                                       @Query("benefitId") Integer benefitId,
                                                                       @Query("comprehensiveRank") String comprehensiveRank,
                                                                       @Query("salesForeCastRank") String salesForeCastRank,
                                                                       @Query("priceRank") String priceRank);

    /**
     * Has the same five query keys and the same payload type as getCouponServiceList but a
     * different path, so switching between the two changes only which server list is read; the
     * arguments can be passed through unchanged.
     */
    @GET("benefit/getSpecialCouponServiceList.do")
    Observable<ApiResult<List<AutoServiceModel>>> getSpecialCouponServiceList(@Query("levelId") String levelId,
                                                                              @Query("benefitId") Integer benefitId,
                                                                              @Query("comprehensiveRank") String comprehensiveRank,
                                                                              @Query("salesForeCastRank") String salesForeCastRank,
                                                                              @Query("priceRank") String priceRank);

    /**
     * Sends only orderId in the query and has no typed payload. With the Gson converter UserNet
     * installs, any data in the result decodes into generic maps, lists, strings, numbers or
     * booleans, so callers get no model object from it. A null orderId omits the key entirely.
     */
    @POST("serviceOrder/confirmServiceFinishV1_1.do")
    Observable<ApiResult<Object>> confirmServiceFinish(@Query("orderId") Integer orderId);


    /**
     * Has the same signature as confirmServiceFinish, so the compiler cannot tell the two apart at
     * a call site; only the path differs.
     */
    @POST("serviceOrder/confirmReceiveMoney.do")
    Observable<ApiResult<Object>> confirmReceiveMoney(@Query("orderId") Integer orderId);


}
