package com.zenbeno.api

import com.zenbeno.model.EditorPageData
import com.zenbeno.model.GameDetailsData
import com.zenbeno.model.HomePageData
import com.zenbeno.model.SquareData
import com.zenbeno.model.TagResultData
import com.zenbeno.model.ThemeNightDetailsData
import io.reactivex.rxjava3.core.Observable
import java.net.URLEncoder

/** The View layer's home and square calls. */
object HomeApi {

    /** The home page's sections (HomePageApi.getHomePageData). */
    fun getHomePageData(): Observable<HomePageData> =
        ApiClient.get(ApiClient.baseUrl + "api/datas/homepage").map(HomePageDataParser)

    /** The square's header data and one page of its posts (SquareApi.getSquareData). */
    fun getSquareData(offset: Int, size: Int): Observable<SquareData> =
        ApiClient.get(ApiClient.baseUrl + "api/datas/square/list?offset=$offset&num=$size").map(SquareDataParser)

    /**
     * A null name becomes empty. The value is form-encoded as UTF-8, so "a b" becomes "a+b" and
     * non-ASCII characters are percent-encoded. Every name goes through this before joining a
     * query string, so characters like & or = cannot split the parameters.
     */
    private fun name(name: String?) = URLEncoder.encode(name.orEmpty(), "UTF-8")

    /** An editor and a page of their games from [page] (EditorPageApi.fetchEditorPageData). */
    fun getEditorPageData(name: String?, page: Int): Observable<EditorPageData> =
        ApiClient.get(ApiClient.baseUrl + "api/datas/editor/name?name=${name(name)}&st=$page&num=10").map(EditorPageDataParser)

    /** A theme's article, games and sponsors (ThemeNightDetailApi.getThemeDetails). */
    fun getThemeDetail(name: String): Observable<ThemeNightDetailsData> =
        ApiClient.get(ApiClient.baseUrl + "api/datas/artdetail/name?name=${name(name)}").map(ThemeNightDetailsDataParser)

    /** A game's details (GameDetailsApi.getGameDetailsData). */
    fun getGameDetailsData(name: String): Observable<GameDetailsData> =
        ApiClient.get(ApiClient.baseUrl + "api/datas/gamesdetail/name?name=${name(name)}").map(GameDetailsDataParser)

    /** A tag's games, related tags and apps (TagResultApi.fetchTagResultData). */
    fun getTagResultData(name: String): Observable<TagResultData> =
        ApiClient.get(ApiClient.baseUrl + "api/datas/label/name?name=${name(name)}").map(TagResultDataParser)
}
