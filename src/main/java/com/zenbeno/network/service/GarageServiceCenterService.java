package com.zenbeno.network.service;

import com.zenbeno.model.AutoServiceModel;
import com.zenbeno.model.MaintainStoreListModel;
import com.zenbeno.model.ServiceDetailsModel;
import com.zenbeno.model.ServiceFilterModel;
import com.zenbeno.model.ServiceTypeModel;
import com.zenbeno.model.StoreModel;
import com.zenbeno.network.UserNet;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.tools.PromptUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import net.arvin.afbaselibrary.nets.BaseNetService;

/**
 * 车主服务中心
 */

public class GarageServiceCenterService extends BaseNetService {
    private static GarageServiceCenterService mService;

    /**
     * Uses the same double-checked lazy singleton as the other service classes.
     */
    public static GarageServiceCenterService getInstance() {
        if (mService == null) {
            synchronized (GarageServiceCenterService.class) {
                if (mService == null) {
                    mService = new GarageServiceCenterService();
                }
            }
        }
        return mService;
    }

    //查询满减金额和名称
    public void getFullReductionStrategies(String name, HycApiCallBack<String> hycApiCallBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getGarageServiceCenterApi().getFullReductionStrategies(name))
                .subscribe(hycApiCallBack));
    }

    //获取保养套餐和基础服务（返修）
    public void getDetailByCode(String baseService, HycApiCallBack<ServiceTypeModel> hycApiCallBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getGarageServiceCenterApi().getDetailByCode(baseService))
                .subscribe(hycApiCallBack));
    }

    //返修店铺列表
    public void getMaintainStoreList(String city, String name, int page, int size, HycApiCallBack<MaintainStoreListModel> hycApiCallBack) {
        // The id 205 and both boolean flags are fixed; only city, name and paging vary. A null name
        // is left out.
        addCompositeSub(addSchedulers(UserNet.getInstance().getGarageServiceCenterApi().getMaintainStoreList(
                205L, city, name, true, true, page, size
        )).subscribe(hycApiCallBack));
    }

    //查询维保店详情
    public void getGarageDetail(long id, HycApiCallBack<StoreModel> hycApiCallBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getGarageServiceCenterApi().getGarageDetail(id))
                .subscribe(hycApiCallBack));
    }

    //服务列表筛选（保养）
    public void findByServiceType(Long hiWarehouseId, Long hiOrderId, String city, String hiLevelId,
                                  long hiSeriesId, String serviceTypeId, String is4s, String isBeehiveShop, String filterOptions,
                                  String comprehensiveRank, String distanceRank, String salesForeCastRank,
                                  String priceRank, HycApiCallBack<List<AutoServiceModel>> hycApiCallBack) {
        try {
            // Encodes filterOptions by hand before the call. If the API layer also encodes query
            // values, the text is encoded twice. The UTF-8 exception cannot happen, since every
            // JVM supports UTF-8, so on that path the raw value would be sent. A null
            // filterOptions (no filter) is sent as no parameter.
            filterOptions = filterOptions == null ? null : URLEncoder.encode(filterOptions, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // filterOptions is passed last here even though it is the ninth parameter of this method;
        // keep this order matched to the API.
        addCompositeSub(addSchedulers(UserNet.getInstance().getGarageServiceCenterApi().findByServiceType(
                205L, hiWarehouseId, hiOrderId, city, hiLevelId, hiSeriesId, serviceTypeId, is4s, isBeehiveShop, comprehensiveRank, distanceRank,
                salesForeCastRank, priceRank, filterOptions
        )).subscribe(hycApiCallBack));
    }

    //服务详情
    public void serviceDetail(long id, HycApiCallBack<ServiceDetailsModel> hycApiCallBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getGarageServiceCenterApi().serviceDetail(id))
                .subscribe(hycApiCallBack));
    }

    //查询首页服务推荐list
    public void appIndexServiceTypeIds(int appIndex, HycApiCallBack<Map<String, String>> hycApiCallBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getGarageServiceCenterApi().appIndexServiceTypeIds(appIndex))
                .subscribe(hycApiCallBack));
    }

    //服务列表条件筛选
    public void getServiceListAndFilter(int shopId, String city, HycApiCallBack<List<ServiceFilterModel>> hycApiCallBack) {
        // A shopId of -1 shows a toast and sends no request, so the callback is never called.
        if (shopId == -1) {
            PromptUtils.showLongToast("Parameter error");
        } else {
            addCompositeSub(addSchedulers(UserNet.getInstance().getGarageServiceCenterApi().getServiceListAndFilter(shopId, city))
                    .subscribe(hycApiCallBack));

        }
    }

}
