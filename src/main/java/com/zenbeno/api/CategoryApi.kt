package com.zenbeno.api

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
}
