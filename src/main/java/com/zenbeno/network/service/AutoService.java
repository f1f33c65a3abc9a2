/*
 * Forwards car-service requests to the auto-service API obtained from UserNet, one method per
 * call. These cover listings, details, prices, comments, order placement, order status changes,
 * coupons and sharing. Every method follows the same path: it builds the API call from its
 * arguments, passes it through addSchedulers, subscribes the caller's HycApiCallBack to the result
 * and hands the subscription to addCompositeSub, both inherited from BaseNetService. Methods
 * return nothing, so the caller gets results only through the callback. No method keeps state
 * between calls; the shared instance comes from getInstance.
 */
package com.zenbeno.network.service;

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
import com.zenbeno.network.UserNet;
import com.zenbeno.network.callback.HycApiCallBack;

import java.util.List;

import net.arvin.afbaselibrary.nets.BaseNetService;

/**
 * 汽车服务
 */

public class AutoService extends BaseNetService {
    /**
     * The one shared instance, null until getInstance first runs.
     */
    private static AutoService mService;

    /**
     * Returns the shared instance, creating it on first use. The outer null check skips the lock
     * once the instance exists. The inner check stops two threads that both saw null from each
     * creating an instance.
     */
    public static AutoService getInstance() {
        if (mService == null) {
            synchronized (AutoService.class) {
                if (mService == null) {
                    mService = new AutoService();
                }
            }
        }
        return mService;
    }

    //获取服务列表
    public void getServiceList(String hiLevelId, Integer appIndex, Integer page, String is4S, String isSupportOnlinePay,
                               String mutualPlanType, String filterCondition, String comprehensiveRank,
                               String distanceRank, String salesForeCastRank, String priceRank, String district,
                               HycApiCallBack<List<AutoServiceModel>> hycApiCallBack) {
        // The API takes one more argument than this method: a fixed empty string fills its sixth
        // position, between isSupportOnlinePay and mutualPlanType, so every later argument sits
        // one place further on. Keep this order matched to the API when adding or removing
        // parameters.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getServiceList(hiLevelId, appIndex, page, is4S, isSupportOnlinePay,
                "", mutualPlanType, filterCondition, comprehensiveRank, distanceRank, salesForeCastRank,
                priceRank, district)).subscribe(hycApiCallBack));
    }

    //获取服务详情
    public void getServiceDetail(Integer id, String from, String hiLevelId, HycApiCallBack<ServiceDetailsModel> hycApiCallBack) {
        // Takes the same id, from and hiLevelId as getServiceDetailWithRefilledPrice and
        // shareServiceDetail; only the API method called and the result type differ.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getServiceDetail(id, from, hiLevelId))
                .subscribe(hycApiCallBack));
    }

    //通过管家价查询服务详情
    public void getServiceDetailWithRefilledPrice(Integer id, String from, String hiLevelId,
                                                  HycApiCallBack<ServiceDetailsModel> hycApiCallBack) {
        // Same arguments and ServiceDetailsModel result as getServiceDetail; only the API method
        // differs.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getServiceDetailWithRefilledPrice(id, from, hiLevelId))
                .subscribe(hycApiCallBack));
    }

    //获取服务价格
    public void getServicePriceByLevelId(Integer id, String carModel, String hiLevelId, HycApiCallBack<Object> hycApiCallBack) {
        // The callback is typed Object, so the response is not mapped to a model here and the
        // caller reads the price from it directly.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getServicePriceByLevelId(id, carModel, hiLevelId))
                .subscribe(hycApiCallBack));
    }

    //获取最佳推荐
    public void getBestRecommend(String hiLevelId, String city, HycApiCallBack<BestRecommendModel> hycApiCallBack) {
        // hiLevelId and city are the only inputs; the result is one BestRecommendModel, not a
        // list.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getBestRecommend(hiLevelId, city))
                .subscribe(hycApiCallBack));
    }


    //查询评论详情
    public void getCommentDetail(Integer shopToServiceId, Integer status, String platform, HycApiCallBack<List<Comment>> hycApiCallBack) {
        // Calls the API's getCommentList, so this method's name and the endpoint's name differ.
        // shopToServiceId, status and platform pass through in the same order.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getCommentList(shopToServiceId, status, platform))
                .subscribe(hycApiCallBack));
    }

    //常规服务下单
    public void payOrder(Integer customerId, Integer shopToServiceId, String city, String customerName, String phone, String plateNumber,
                         String age, String serviceType, HycApiCallBack<String> hycApiCallBack) {
        // Places a regular order and the callback receives a String. Here age comes before
        // serviceType, while paySmallMaintenanceOrder sends them the other way round, so check
        // each API signature before reusing an argument list.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().payOrder(customerId, shopToServiceId, city, customerName, phone, plateNumber,
                age, serviceType)).subscribe(hycApiCallBack));
    }

    //下小保养单
    public void paySmallMaintenanceOrder(Integer customerId, Integer shopToServiceId, String city, String customerName, String phone, String plateNumber,
                                         String benefitIds, String serviceType, String age, HycApiCallBack<String> hycApiCallBack) {
        // Unlike payOrder, this sends benefitIds and puts age last, after serviceType.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().paySmallMaintenanceOrder(customerId, shopToServiceId, city, customerName, phone, plateNumber,
                benefitIds, serviceType, age)).subscribe(hycApiCallBack));
    }

    //下防冻液单
    public void payAntiFreezeOrder(Integer customerId, Integer shopToServiceId, String city, String customerName, String phone, String plateNumber,
                                   String benefitIds, String serviceType, HycApiCallBack<String> hycApiCallBack) {
        // Same arguments as paySparkPlugOrder, with no age; benefitIds is passed as one string.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().payAntiFreezeOrder(customerId, shopToServiceId, city, customerName, phone, plateNumber,
                benefitIds, serviceType)).subscribe(hycApiCallBack));
    }

    //下火花塞单
    public void paySparkPlugOrder(Integer customerId, Integer shopToServiceId, String city, String customerName, String phone, String plateNumber,
                                  String benefitIds, String serviceType, HycApiCallBack<String> hycApiCallBack) {
        // Argument list identical to payAntiFreezeOrder; only the API method differs.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().paySparkPlugOrder(customerId, shopToServiceId, city, customerName, phone, plateNumber,
                benefitIds, serviceType)).subscribe(hycApiCallBack));
    }

    //服务列表条件筛选
    public void getServiceListAndFilter(Integer shopId, String city, HycApiCallBack<List<ServiceFilterModel>> hycApiCallBack) {
        // shopId is an Integer passed on as is. Unlike the int version in
        // GarageServiceCenterService, this version does not reject -1.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getServiceListAndFilter(shopId, city))
                .subscribe(hycApiCallBack));
    }

    //根据serviceSatus获取列表
    public void getListByStatus(String serviceStatus, Integer pageNumber, HycApiCallBack<ServiceOrderStatusModel> hycApiCallBack) {
        // The whole page arrives as one ServiceOrderStatusModel rather than a list; pageNumber
        // selects which page.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getListByStatus(serviceStatus, pageNumber)).
                subscribe(hycApiCallBack));
    }

    //获取订单详情
    public void getDetail(int customerId, HycApiCallBack<OrderDetailModel> hycApiCallBack) {
        // customerId is the only argument sent, and the result is a single OrderDetailModel.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getDetail(customerId))
                .subscribe(hycApiCallBack));
    }

    //获取首页服务推广
    public void getIndexInfo(String address, HycApiCallBack<AutoServiceAdvertModel> hycApiCallBack) {
        // address is the only input the API receives for the promotion data.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getIndexInfo(address))
                .subscribe(hycApiCallBack));
    }

    //取消订单
    public void cancel(int customerId, HycApiCallBack<Object> hycApiCallBack) {
        // cancel and the four status-change methods after it all take an int customerId and an
        // Object callback. Their responses are therefore not mapped to a model.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().cancel(customerId)).subscribe(hycApiCallBack));
    }

    //修改订单状态（确认完成）
    public void confirmServiceFinish(int customerId, HycApiCallBack<Object> hycApiCallBack) {
        // Sends only customerId; the API call decides the new status.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().confirmServiceFinish(customerId)).subscribe(hycApiCallBack));
    }

    //修改订单状态（投诉）
    public void complaint(int customerId, String complainReason, HycApiCallBack<Object> hycApiCallBack) {
        // complainReason is sent as free text after customerId.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().complaint(customerId, complainReason)).subscribe(hycApiCallBack));
    }

    //修改订单状态（评论）
    public void comment(int customerId, int needed, String customerMessage, HycApiCallBack<Object> hycApiCallBack) {
        // The int needed goes between customerId and customerMessage, matching the API's argument
        // order.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().comment(customerId, needed, customerMessage)).subscribe(hycApiCallBack));
    }

    //确认收款
    public void confirmReceiveMoney(int customerId, HycApiCallBack<Object> hycApiCallBack) {
        // Same shape as cancel: one int and an Object callback.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().confirmReceiveMoney(customerId)).subscribe(hycApiCallBack));
    }

    //报告匹配错误
    public void reportMatchMistake(String arRealName, String baseServiceId, Integer goodServiceId, String remarks,
                                   String serviceName, HycApiCallBack<Object> hycApiCallBack) {
        // baseServiceId is a String while goodServiceId is an Integer. All five values are passed
        // in the order the method declares them.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().reportMatchMistake(arRealName, baseServiceId,
                goodServiceId, remarks, serviceName)).subscribe(hycApiCallBack));
    }

    //获取广告服务列表
    public void getAdvertServiceList(Integer id, String city, String hiLevelId, HycApiCallBack<List<AdvertService>> hycApiCallBack) {
        // id, city and hiLevelId pass through unchanged; the callback gets a list of
        // AdvertService.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getAdvertServiceList(id, city, hiLevelId)).
                subscribe(hycApiCallBack));
    }

    //新服务下单获取优惠券列表
    public void getServiceUsableList(String appId, String city, Integer shopToServiceId, HycApiCallBack<ServiceCouponModel> hycApiCallBack) {
        // Coupon lookup for a regular order. The small-maintenance variant below also sends
        // plateNumber.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getServiceUsableList(appId, city, shopToServiceId))
                .subscribe(hycApiCallBack));
    }

    //小保养下单获取优惠券列表
    public void getSmallMaintenanceUsableList(String appId, String city, String plateNumber, Integer shopToServiceId,
                                              HycApiCallBack<ServiceCouponModel> hycApiCallBack) {
        // plateNumber goes between city and shopToServiceId; otherwise the same as
        // getServiceUsableList.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getSmallMaintenanceUsableList(appId, city, plateNumber, shopToServiceId))
                .subscribe(hycApiCallBack));
    }

    //获取分享信息
    public void getShareInfo(Integer customerId, String platform, String from, float price, HycApiCallBack<ShareModel> hycApiCallBack) {
        // price is passed as a float without rounding or formatting.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getShareInfo(customerId, platform, from, price))
                .subscribe(hycApiCallBack));
    }

    //通过分享获取积分
    public void getRepairCreditByShare(Integer customerId, HycApiCallBack<Object> hycApiCallBack) {
        // Sends only customerId; the response is not mapped to a model.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getRepairCreditByShare(customerId)).subscribe(hycApiCallBack));
    }

    //查看优惠套餐详情
    public void getDetailNotLogin(Integer id, HycApiCallBack<PreferentialPackageDetailModel> hycApiCallBack) {
        // id is the only argument, and the result is one PreferentialPackageDetailModel.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getDetailNotLogin(id))
                .subscribe(hycApiCallBack));
    }

    //购买优惠套餐
    public void buyPromotion(Long promotionId, HycApiCallBack<Object> hycApiCallBack) {
        // promotionId is a boxed Long passed unchanged to the API.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().buyPromotion(promotionId))
                .subscribe(hycApiCallBack));
    }

    //查询优惠服务列表
    public void getCouponServiceList(String levelId, int benefitId, String comprehensiveRank,
                                     String salesForeCastRank, String priceRank, HycApiCallBack<List<AutoServiceModel>> hycApiCallBack) {
        // Same five inputs as getSpecialCouponServiceList; only the API method differs. levelId
        // and benefitId lead, followed by the three rank strings.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getCouponServiceList(levelId, benefitId, comprehensiveRank,
                salesForeCastRank, priceRank)).subscribe(hycApiCallBack));
    }

    //查询特惠优惠券服务列表
    public void getSpecialCouponServiceList(String levelId, int benefitId, String comprehensiveRank,
                                            String salesForeCastRank, String priceRank, HycApiCallBack<List<AutoServiceModel>> hycApiCallBack) {
        // Mirrors getCouponServiceList argument for argument.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().getSpecialCouponServiceList(levelId, benefitId,
                comprehensiveRank, salesForeCastRank, priceRank)).subscribe(hycApiCallBack));
    }

    //分享服务列表
    public void shareServiceList(Integer shopToServiceId, HycApiCallBack<ShareModel> hycApiCallBack) {
        // The API method is spelled shareServicList, so a search for shareServiceList finds only
        // this wrapper.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().shareServicList(shopToServiceId))
                .subscribe(hycApiCallBack));
    }

    //分享服务详情
    public void shareServiceDetail(Integer id, String from, String hiLevelId, HycApiCallBack<ShareModel> hycApiCallBack) {
        // Same three arguments as getServiceDetail, but the result is a ShareModel.
        addCompositeSub(addSchedulers(UserNet.getInstance().getAutoServiceApi().shareServiceDetail(id, from, hiLevelId))
                .subscribe(hycApiCallBack));
    }

}
