package com.zenbeno.api

import com.zenbeno.model.CategoryGamesData
import com.zenbeno.model.CategoryIntroductionsData
import io.reactivex.rxjava3.core.Observable
import java.net.URLEncoder

/** The View layer's category call. */
object CategoryApi {

    /** One page of a category's game introductions (CategoryIntroductionsApi.getIntroductions). */
    fun getIntroductions(offset: Int, size: Int, name: String): Observable<CategoryIntroductionsData> =
        ApiClient.get(
            ApiClient.baseUrl + "api/datas/category/introductions?name=" + URLEncoder.encode(name, "UTF-8") +
                "&offset=$offset&num=$size"
        ).map(CategoryIntroductionsParser)

    /** One page of a category's games (a game type or style, by name). */
    fun getGames(offset: Int, size: Int, name: String): Observable<CategoryGamesData> =
        ApiClient.get(
            ApiClient.baseUrl + "api/datas/category/games?name=" + URLEncoder.encode(name, "UTF-8") +
                "&offset=$offset&num=$size"
        ).map(CategoryGamesResponseParser)
}
