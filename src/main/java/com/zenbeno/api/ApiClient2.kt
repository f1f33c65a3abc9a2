package com.zenbeno.api

import com.zenbeno.model.AdultContentData
import com.zenbeno.model.GameLibraryData
import com.zenbeno.model.Theme
import com.zenbeno.model.ThemeNightPageData
import io.reactivex.rxjava3.core.Observable

/**
 * The View layer's game library, adult content and theme night calls (each answers on the main
 * thread, parsed by the Gson parsers of this package).
 */
object ApiClient2 {

    /** The game library page: type filters, banner ads and the total (GameLibraryApi.getMobileGamesData). */
    fun gameLibrary(): Observable<GameLibraryData> =
        ApiClient.get(ApiClient.baseUrl + "api/datas/gamelibrary/mobile").map(GameLibraryMobileGamesParser)

    /** One page of adult content (GameLibraryApi.getAdultData). */
    fun adultContent(offset: Int, size: Int): Observable<AdultContentData> =
        ApiClient.get(ApiClient.baseUrl + "api/datas/gamelibrary/adult?offset=$offset&num=$size")
            .map(GameLibraryAdultDataParser)

    /**
     * One page of mobile games under the platform limit (9999 = all), type, sub type and sort
     * (GameLibraryApi.getFilteredGamesData).
     */
    fun getMobileGames(limit: Int, typeId: Int, subTypeId: Int, sort: Int, offset: Int, pageSize: Int): Observable<AdultContentData> =
        ApiClient.get(
            ApiClient.baseUrl + "api/datas/gamelibrary/mobile/games?limit=$limit&type=$typeId" +
                "&subtype=$subTypeId&sort=$sort&offset=$offset&num=$pageSize"
        ).map(GameLibraryFilteredGamesParser)

    /** The theme night page: its banner ads (ThemeNightApi.getPageData). */
    fun getPages(): Observable<ThemeNightPageData> =
        ApiClient.get(ApiClient.baseUrl + "api/datas/themenight/page").map(ThemeNightPageDataParser)

    /** Ten themes of a page from an offset (ThemeNightApi.getThemeData). */
    fun getThemes(page: Int, offset: Int): Observable<List<Theme>> =
        ApiClient.get(ApiClient.baseUrl + "api/datas/themenight/themes?page=$page&offset=$offset")
            .map<List<Theme>> { ThemeNightThemeDataParser(it) }
}
