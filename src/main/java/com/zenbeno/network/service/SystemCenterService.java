/*
 * Fetches reference data from the system-center API through a shared, lazily created instance:
 * cities, car brands, manufacturers, series, models, model details, city lookup, version check and
 * dictionary items. The car lookups form a chain. A brand id yields manufacturers, a manufacturer
 * id yields series, a series id yields models and a model id yields detail entries. Those four
 * methods stop locally on a blank id with a long toast and send no request, so their callback is
 * not called.
 */
package com.zenbeno.network.service;

import com.zenbeno.model.CarBrandModel;
import com.zenbeno.model.CarDetail;
import com.zenbeno.model.CarModel;
import com.zenbeno.model.CheckVersionModel;
import com.zenbeno.model.CityListModel;
import com.zenbeno.model.Manufacturer;
import com.zenbeno.model.Series;
import com.zenbeno.network.UserNet;
import com.zenbeno.network.callback.HycApiCallBack;
import com.zenbeno.tools.PromptUtils;
import com.zenbeno.tools.StringUtils;

import java.util.List;
import java.util.Map;

import net.arvin.afbaselibrary.nets.BaseNetService;

public class SystemCenterService extends BaseNetService {
    private static SystemCenterService mService;

    public static SystemCenterService getInstance() {
        if (mService == null) {
            synchronized (SystemCenterService.class) {
                if (mService == null) {
                    mService = new SystemCenterService();
                }
            }
        }
        return mService;
    }

    /**
     * 获取城市列表
     */
    public void getCityList(boolean enabled, HycApiCallBack<List<CityListModel>> callback) {
        // enabled is sent as given, with no default applied.
        addCompositeSub(addSchedulers(UserNet.getInstance().getSystemCenterApi().getCityList(enabled))
                .subscribe(callback));
    }

    /**
     * 获取品牌列表
     */
    public void getCraBrandList(HycApiCallBack<CarBrandModel> callback) {
        // This method's name is spelled differently from the API method it calls, getCarBrandList.
        // The callback receives a single CarBrandModel rather than a list.
        addCompositeSub(addSchedulers(UserNet.getInstance().getSystemCenterApi().getCarBrandList())
                .subscribe(callback));
    }

    /**
     * 获取厂商列表
     */
    public void getFactoryList(String brandId, HycApiCallBack<List<Manufacturer>> callback) {
        // Any brandId that StringUtils.isBlank rejects ends here. For a blank string, the user
        // sees the toast and the callback receives neither a result nor an error.
        if (StringUtils.isBlank(brandId)) {
            PromptUtils.showLongToast("Parameter error");
        } else {
            addCompositeSub(addSchedulers(UserNet.getInstance().getSystemCenterApi().getFactoryList(brandId))
                    .subscribe(callback));
        }
    }

    /**
     * 获取车系列表
     */
    public void getSeriesList(String manufacturersId, HycApiCallBack<List<Series>> callback) {
        // Second step of the chain: manufacturersId is expected to come from a Manufacturer
        // returned by getFactoryList.
        if (StringUtils.isBlank(manufacturersId)) {
            PromptUtils.showLongToast("Parameter error");
        } else {
            addCompositeSub(addSchedulers(UserNet.getInstance().getSystemCenterApi().getSeriesList(manufacturersId))
                    .subscribe(callback));
        }
    }

    /**
     * 获取车型列表
     */
    public void getModelList(String seriesId, HycApiCallBack<List<CarModel>> callback) {
        // Third step: seriesId is expected to come from a Series entry, and a blank value is
        // rejected the same way.
        if (StringUtils.isBlank(seriesId)) {
            PromptUtils.showLongToast("Parameter error");
        } else {
            addCompositeSub(addSchedulers(UserNet.getInstance().getSystemCenterApi().getModelList(seriesId))
                    .subscribe(callback));
        }
    }

    /**
     * 获取车型详情列表
     */
    public void getCarDetailList(String modelId, HycApiCallBack<List<CarDetail>> callback) {
        // Last step: a modelId from getModelList yields CarDetail entries, and a blank id only
        // shows the toast.
        if (StringUtils.isBlank(modelId)) {
            PromptUtils.showLongToast("Parameter error");
        } else {
            addCompositeSub(addSchedulers(UserNet.getInstance().getSystemCenterApi().getCarDetailList(modelId))
                    .subscribe(callback));
        }
    }

    /**
     * 根据城市名查询城市信息
     */
    public void findByCityName(String cityName, HycApiCallBack<Map<String, String>> callback) {
        // Unlike the car lookups, cityName is not checked, so a blank name still reaches the
        // server.
        addCompositeSub(addSchedulers(UserNet.getInstance().getSystemCenterApi().findByCityName(cityName))
                .subscribe(callback));
    }

    /**
     * 检查最新版本
     */
    public void checkPresentVersion(int versionCode, HycApiCallBack<CheckVersionModel> callback) {
        // versionCode travels with a fixed platform string, and the reply is a CheckVersionModel
        // for the caller to act on.
        addCompositeSub(addSchedulers(UserNet.getInstance().getSystemCenterApi()
                .checkPresentVersion(versionCode, "Android"))
                .subscribe(callback));
    }

    /**
     * 获取数据字典子项列表
     */
    public void getDicItems(String dicTypeCode, HycApiCallBack<List<Map<String, String>>> callback) {
        // dicTypeCode is not checked, and each item comes back as a String-to-String map.
        addCompositeSub(addSchedulers(UserNet.getInstance().getSystemCenterApi().getDicItems(dicTypeCode))
                .subscribe(callback));
    }
}
