package com.zenbeno.api

import com.zenbeno.model.HomePageData
import com.zenbeno.model.SquareData
import io.reactivex.rxjava3.core.Observable

/** The View layer's home and square calls. */
object HomeApi {

    /** The home page's sections (HomePageApi.getHomePageData). */
    fun getHomePageData(): Observable<HomePageData> =
        ApiClient.get(ApiClient.baseUrl + "api/datas/homepage").map(HomePageDataParser)

    /** The square's header data and one page of its posts (SquareApi.getSquareData). */
    fun getSquareData(offset: Int, size: Int): Observable<SquareData> =
        ApiClient.get(ApiClient.baseUrl + "api/datas/square/list?offset=$offset&num=$size").map(SquareDataParser)
}
