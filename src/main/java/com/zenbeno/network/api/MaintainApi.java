package com.zenbeno.network.api;

import com.zenbeno.model.Coupons;
import com.zenbeno.model.EstimatePriceModel;
import com.zenbeno.model.MaintainDetailModel;
import com.zenbeno.model.OrderModel;
import com.zenbeno.model.RechargeALiPayModel;
import com.zenbeno.model.ShareModel;
import com.zenbeno.model.StoreModel;
import com.zenbeno.network.callback.ApiResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * maintain 接口
 */
public interface MaintainApi {
    //获取维保订单详情 maintainId  couponIds
    @GET("maintain/getDetail.do")
    Observable<ApiResult<MaintainDetailModel>> getDetail(@Query("maintainId") Integer maintainId,
                                                         @Query("couponIds") String couponIds);
    //获取微信维保支付金额 maintainId
    @POST("weChat/payMaintain.do")
    Observable<ApiResult<Object>> wechatPayMaintain(@Query("maintainId") Integer maintainId);

    //获取阿里维保支付金额 maintainId
    @POST("aliPay/payMaintain.do")
    Observable<ApiResult<RechargeALiPayModel>> aliPayMaintain(@Query("maintainId") Integer maintainId);

    // 获取维保分享信息 maintainId
    @GET("maintain/getShareInfo.do")
    Observable<ApiResult<ShareModel>> getShareInfo(@Query("maintainId") Integer maintainId,
                                                      @Query("carModel") String carModel,
                                                      @Query("consumeMoney") float consumeMoney);
    //分享获取维修额度 maintainId
    @POST("maintain/getRepairCreditByShare.do")
    Observable<ApiResult<Object>> getRepairCreditByShare(@Query("maintainId") Integer maintainId);

    // 返回附近门店，检测维修项目，估价
    @GET("maintain/estimatePrice.do")
    Observable<ApiResult<EstimatePriceModel>> estimatePrice(@Query("maintainParts") String maintainParts,
                                                                    @Query("levelId") String levelId,
                                                                    @Query("cityName") String city);

    //报告信息（报告) maintainParts 检测的内容(Str)	mobile 联系人手机号	platformNumber	车牌号	carModel 车型
    // autoRepairShopId 维修门店key ID	lon ，lat	location	位置（定位)	cityName	levelId
    @POST("maintain/report1_2.do")
    Observable<ApiResult<String>>
    report(@Query("maintainParts") String maintainParts,
            @Query("mobile") String mobile,
            @Query("platformNumber") String platformNumber ,
            @Query("carModel") String carModel ,
            @Query("autoRepairShopId") Integer autoRepairShopId ,
            @Query("lon")  String lon,
            @Query("lat") String lat,
            @Query("location") String location,
            @Query("cityName") String cityName,
            @Query("levelId") String levelId);

    // 客户订单列表 page
    @GET("maintain/getList.do")
    Observable<ApiResult<List<OrderModel>>> getList(@Query("page") Integer page);

    //取消维修单 maintainId
    @POST("maintain/cancel.do")
    Observable<ApiResult<Object>> cancel(@Query("maintainId") int maintainId);

    // 投诉 maintainId complaint
    @POST("maintain/complain.do")
    Observable<ApiResult<Object>> complain(@Query("maintainId") Integer maintainId,
                                           @Query("complaint") String complaint);
    //评价 maintainId star : 0 - 5   comment
    @POST("maintain/comment.do")
    Observable<ApiResult<Object>> comment(@Query("maintainId") Integer maintainId,@Query("star") Integer star,@Query("comment") String comment);

    // 施工中

    @POST("maintain/startRepair.do")
    Observable<ApiResult<Object>> startRepair();

    // 修改支付方式

    @POST("maintain/modifyPayMethod.do")
    Observable<ApiResult<Object>> modifyPayMethod();


    // 支付订单
    // couponIds : 多张优惠券，以逗号相隔(str)
    @POST("maintain/payMaintain.do")
    Observable<ApiResult<Integer>> payMaintain(@Query("couponIds") String couponIds);

    // 现金支付
    // couponIds : 多张优惠券，以逗号相隔(str)
    @POST("maintain/payCash.do")
    Observable<ApiResult<Object>> payCash(@Query("couponIds") String couponIds);

    // 客户可用优惠券
    @GET("maintain/getMaintainCoupon.do")
    Observable<ApiResult<List<Coupons>>> getMaintainCoupon();

    //(维保界面)获取附近的正常的门店
    @GET("autoRepairShop/list.do")
    Observable<ApiResult<List<StoreModel>>> list (@Query("name") String name,
                                                 @Query("city") String city,
                                                  @Query("page") Integer page);

     // (维保界面)查询当前门店详情
    @GET("autoRepairShop.do")
    Observable<ApiResult<StoreModel>> autoRepairShop (@Query("keyId") Integer keyId);

    // 扫码进入的维保门店详情
    @GET("autoRepairShop/getShopInfoByScan.do")
    Observable<ApiResult<StoreModel>> getShopInfoByScan (@Query("keyId") Integer keyId);

    //(维保界面)查询优惠政策(满减)
    @GET("maintain/getFullReductionStrategies.do")
    Observable<ApiResult<String>> getFullReductionStrategies (@Query("cityName") String cityName);

    // 获取七牛云的token
    @GET("upload/getToken.do")
    Observable<ApiResult<String>> getToken();

}
