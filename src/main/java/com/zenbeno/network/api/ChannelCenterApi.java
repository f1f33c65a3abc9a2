/*
 * Declares two channel-center promotion reads: a paged promotion list filtered by type, sale
 * channel and enabled state, and the detail of one promotion.
 */
package com.zenbeno.network.api;

import com.zenbeno.model.PreferentialPackageDetailModel;
import com.zenbeno.model.RecommendRegionListModel;
import com.zenbeno.network.callback.ApiResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ChannelCenterApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL, unlike detailWithApp below. enabled is a primitive, so it is always
     * sent.
     */
    @GET("/channel-center/promotion/pageListWithApp.do")
    Observable<ApiResult<List<RecommendRegionListModel>>> getIndexPromotionList(@Query("promotionType") String promotionType,
                                                                                @Query("saleChannelId") Long saleChannelId,
                                                                                @Query("enabled") boolean enabled,
                                                                                @Query("page") Integer page,
                                                                                @Query("pageSize") Integer pageSize);

    /**
     * This path is relative, so it is appended to the client's base URL; a null keyId or cityName
     * is left out of the query.
     */
    @GET("channel-center/promotion/detailWithApp.do")
    Observable<ApiResult<PreferentialPackageDetailModel>> getPromotionDetail(@Query("keyId") Long keyId,
                                                               @Query("cityName") String cityName);

}
