package com.zenbeno.api

import com.hjq.gson.factory.GsonFactory
import com.zenbeno.model.CategoryGamesData
import http.ApiResponse

internal object CategoryGamesResponseParser: (ApiResponse) -> CategoryGamesData {
    override fun invoke(response: ApiResponse): CategoryGamesData {
        return GsonFactory.getSingletonGson().fromJson(response.string(),CategoryGamesData::class.java)
    }
}
