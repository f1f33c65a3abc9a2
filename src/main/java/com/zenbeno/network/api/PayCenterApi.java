/*
 * Declares pay-center form POST endpoints that buy care promotions, pay orders and pay freight,
 * each in a WeChat (wxPay) and an Alipay (aliPay) variant.
 */
package com.zenbeno.network.api;

import com.zenbeno.model.RechargeALiPayModel;
import com.zenbeno.network.callback.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each WeChat method returns ApiResult of Object, and each Alipay method returns ApiResult of
 * RechargeALiPayModel.
 */
public interface PayCenterApi {
    /**
     * 购买爱车关爱活动产品
     * Long promotionId	关爱产品编号
     * Long customerId	客户编号
     * Long carId	爱车编号
     * String appType	App平台 MINI_APP
     */

    @FormUrlEncoded
    @POST("pay-center/wxPay/buyPromotion.do")
    Observable<ApiResult<Object>> WxBuyPromotion(@Field("promotionId") Long promotionId
            , @Field("customerId") Long customerId
            , @Field("carId") Long carId
            , @Field("appType") String appType
            , @Field("openId") String openId
            , @Field("appId") String appId);

    /**
     * Unlike WxBuyPromotion, this sends no openId or appId fields.
     */
    @FormUrlEncoded
    @POST("pay-center/aliPay/buyPromotion.do")
    Observable<ApiResult<RechargeALiPayModel>> ALiBuyPromotion(@Field("promotionId") Long promotionId
            , @Field("customerId") Long customerId
            , @Field("carId") Long carId
            , @Field("appType") String appType);

    /**
     * 支付订单
     *
     * @param orderId
     * @param appType
     * @param appId
     * @return
     */
    @FormUrlEncoded
    @POST("pay-center/wxPay/payOrder.do")
    Observable<ApiResult<Object>> WxPayOrder(@Field("orderId") Long orderId, @Field("appType") String appType,@Field("appId") String appId, @Field("carId") Long carId);

    /**
     * Unlike WxPayOrder, this sends no appId.
     */
    @FormUrlEncoded
    @POST("pay-center/aliPay/payOrder.do")
    Observable<ApiResult<RechargeALiPayModel>> ALiPayOrder(@Field("orderId") Long orderId, @Field("appType") String appType, @Field("carId") Long carId);

    /**
     * 支付托运
     * Long couponId	可以抵运费
     * Long expressOrderId	托运单号
     * String appType	App平台 MINI_APP
     * String openId	用户标识
     * String appId	appId
     */
    @FormUrlEncoded
    @POST("pay-center/aliPay/payFreight.do")
    Observable<ApiResult<RechargeALiPayModel>> ALiPayFreight(@Field("couponId") Long couponId, @Field("expressOrderId") Long expressOrderId, @Field("carModel") String carModel, @Field("appType") String appType);

    /**
     * Takes the same fields as ALiPayFreight, plus openId and appId.
     */
    @FormUrlEncoded
    @POST("pay-center/wxPay/payFreight.do")
    Observable<ApiResult<Object>> WxPayFreight(@Field("couponId") Long couponId, @Field("expressOrderId") Long expressOrderId, @Field("carModel") String carModel, @Field("appType") String appType, @Field("openId") String openId, @Field("appId") String appId);


}
