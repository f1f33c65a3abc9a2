package com.zenbeno.network.api;

import com.zenbeno.model.CarBrandModel;
import com.zenbeno.model.CarDetail;
import com.zenbeno.model.CarModel;
import com.zenbeno.model.CheckVersionModel;
import com.zenbeno.model.CityListModel;
import com.zenbeno.model.Manufacturer;
import com.zenbeno.model.Series;
import com.zenbeno.network.callback.ApiResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

//获取配置参数

public interface SystemCenterApi {
//获取字典子项
    @GET("system-center/sysDictionaryItem/getDicItems.do")
    Observable<ApiResult<List<Map<String,String>>>> getDicItems(@Query("dicTypeCode") String dicTypeCode);
    //通过城市名称获取城市信息
    @GET("system-center/city/findByCityName.do")
    Observable<ApiResult<Map<String,String>>> findByCityName(@Query("cityName") String cityName);
    //获取车辆品牌清单
    @GET("system-center/hiCar/getCarBrandList.do")
    Observable<ApiResult<CarBrandModel>> getCarBrandList();
    //获取车辆详情
    @GET("system-center/hiCar/getCarDetailList.do")
    Observable<ApiResult<List<CarDetail>>> getCarDetailList(@Query("modelId") String modelId );
    //获取车系清单
    @GET("system-center/hiCar/getSeriesList.do")
    Observable<ApiResult<List<Series>>> getSeriesList(@Query("manufacturersId") String manufacturersId);
    //获取车型清单
    @GET("system-center/hiCar/getModelList.do")
    Observable<ApiResult<List<CarModel>>> getModelList(@Query("seriesId") String seriesId);
    //获取生产厂家
    @GET("system-center/hiCar/getCarGroupList.do")
    Observable<ApiResult<List<Manufacturer>>> getFactoryList(@Query("brandId") String brandId);
    //获取当前版本更新详情
    @GET("system-center/versionUpdateRecord/checkPresentVersion.do")
    Observable<ApiResult<CheckVersionModel>> checkPresentVersion(@Query("versionCode") Integer versionCode
                                                                ,@Query("deviceType") String deviceType);

    //获取城市清单
    @GET("system-center/city/list.do")
    Observable<ApiResult<List<CityListModel>>> getCityList(@Query("enabled") boolean enabled);

}
