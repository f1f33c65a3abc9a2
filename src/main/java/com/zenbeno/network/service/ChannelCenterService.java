/*
 * Reaches the channel-center API through UserNet for two reads: a promotion list and one
 * promotion's detail. Both use the same pattern: build the call, pass it through addSchedulers,
 * subscribe the callback and register the subscription with addCompositeSub.
 */
package com.zenbeno.network.service;

import com.zenbeno.model.PreferentialPackageDetailModel;
import com.zenbeno.model.RecommendRegionListModel;
import com.zenbeno.network.UserNet;
import com.zenbeno.network.callback.HycApiCallBack;

import java.util.List;

import net.arvin.afbaselibrary.nets.BaseNetService;

/**
 * 渠道中心
 */

public class ChannelCenterService extends BaseNetService {
    private static ChannelCenterService mService;

    public static ChannelCenterService getInstance() {
        if (mService == null) {
            synchronized (ChannelCenterService.class) {
                if (mService == null) {
                    mService = new ChannelCenterService();
                }
            }
        }
        return mService;
    }

    //渠道中心---指定活动列表
    public void getIndexPromotionList(HycApiCallBack<List<RecommendRegionListModel>> hycApiCallBack) {
        // All five API arguments are fixed literals, so every call requests the same list. The
        // caller supplies only the callback.
        addCompositeSub(addSchedulers(UserNet.getInstance().getChannelCenterApi().getIndexPromotionList(
                "xiaochengxu", 205L, true, 1, 100
        )).subscribe(hycApiCallBack));
    }

    //渠道中心---活动详情
    public void getPromotionDetail(long id, String cityName, HycApiCallBack<PreferentialPackageDetailModel> hycApiCallBack) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getChannelCenterApi().getPromotionDetail(id, cityName))
                .subscribe(hycApiCallBack));
    }


}
