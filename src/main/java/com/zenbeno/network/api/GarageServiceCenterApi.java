/*
 * Declares the Retrofit GET endpoints under garageService-center, used to find service types for a
 * home index, list services with their filters, search garages offering a service type, and read
 * service, full-reduction and garage details. Every method passes its arguments as query
 * parameters and returns an ApiResult inside an RxJava 1 Observable. The "index" value returned by
 * appIndexServiceTypeIds and the levelId and serviceTypeId strings connect the calls only through
 * what the caller passes in; none of these methods share state.
 */
package com.zenbeno.network.api;

import com.zenbeno.model.AutoServiceModel;
import com.zenbeno.model.MaintainStoreListModel;
import com.zenbeno.model.ServiceDetailsModel;
import com.zenbeno.model.ServiceFilterModel;
import com.zenbeno.model.ServiceTypeModel;
import com.zenbeno.model.StoreModel;
import com.zenbeno.network.callback.ApiResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * In findByServiceType and getMaintainStoreList, channelId is a primitive long, and carRepair and
 * enabled are primitive booleans, so Retrofit always sends them. For example, it sends "true" or
 * "false" and never leaves them out. Boxed arguments such as benefitId or page are dropped from
 * the URL when null, so callers can skip optional filters by passing null. filterCondition is
 * marked encoded = true, so Retrofit adds it to the query string unchanged; the caller must
 * percent-encode it first.
 */
public interface GarageServiceCenterApi {
    //(服务首界面)通过index获取当前首页应该显示的服务类型
    @GET("garageService-center/gSServiceType/appIndexServiceTypeIds.do")
    Observable<ApiResult<Map<String,String>>> appIndexServiceTypeIds(@Query("index") Integer index);

    //获取服务列表的内容以及过滤信息
    @GET("garageService-center/gsGarageToService/getServiceListAndFilter.do")
    Observable<ApiResult<List<ServiceFilterModel>>> getServiceListAndFilter(@Query("index") Integer index
                                                                    ,@Query("levelId") String levelId);

    //通过ServiceTypeCode,根据不同条件检索当前targetCode的门店
    @GET("garageService-center/gsGarageToService/findByServiceType.do")
    Observable<ApiResult<List<AutoServiceModel>>> findByServiceType(@Query("channelId") long channelId
                                                                    ,@Query("benefitId") Long benefitId
                                                                    ,@Query("mutualPlanId") Long mutualPlanId
                                                                    ,@Query("cityName") String cityName
                                                                    ,@Query("levelId") String levelId
                                                                    ,@Query("hiSeriesId") Long hiSeriesId
                                                                    ,@Query("serviceTypeId") String serviceTypeId
                                                                    ,@Query("is4S") String is4S
                                                                    ,@Query("isBeehiveShop") String isBeehiveShop
                                                                    ,@Query("comprehensiveRank") String comprehensiveRank
                                                                    ,@Query("distanceRank") String distanceRank
                                                                    ,@Query("salesForeCastRank") String salesForeCastRank
                                                                    ,@Query("priceRank") String priceRank
                                                                    ,@Query(value = "filterCondition",encoded = true) String filterCondition);

    //根据serviceTypeCode获取服务详情
    @GET("garageService-center/gSServiceType/getDetailByCode.do")
    Observable<ApiResult<ServiceTypeModel>> getDetailByCode(@Query("serviceTypeCode") String serviceTypeCode);

    //服务详情界面-满减政策
    @GET("garageService-center/fullReductionStrategy/getFullReductionStrategies.do")
    Observable<ApiResult<String>> getFullReductionStrategies(@Query("cityName") String cityName);

    //通过keyId获取门店服务详情
    @GET("garageService-center/gsGarageToService/detail.do")
    Observable<ApiResult<ServiceDetailsModel>> serviceDetail(@Query("keyId") Long keyId);

    //前台门店列表
    @GET("garageService-center/gsGarage/pageList.do")
    Observable<ApiResult<MaintainStoreListModel>> getMaintainStoreList(@Query("channelId") long channelId,
                                                                      @Query("cityName") String cityName,
                                                                      @Query("garageName") String garageName,
                                                                       @Query("carRepair") boolean carRepair,
                                                                       @Query("enabled") boolean enabled,
                                                                       @Query("page") Integer page,
                                                                       @Query("pageSize") Integer pageSize);

    //前台门店详情
    @GET("garageService-center/gsGarage/detail.do")
    Observable<ApiResult<StoreModel>> getGarageDetail(@Query("keyId") Long keyId);

}
