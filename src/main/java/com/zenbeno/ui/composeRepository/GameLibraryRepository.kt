/*
 * Fetches game-library data from the backend and turns each response body into a model object.
 * Each method builds a URL from ApiServiceManager.baseUrl, attaches headers from buildHeaders and
 * sends a GET. Inside mapSuccess, the method reads the body as trimmed text and decodes it from
 * Base64 when isBase64 says so. Moshi then parses the text into the target class. Non-success
 * responses are returned untouched by mapSuccess.
 */
package com.zenbeno.ui.composeRepository

import com.zenbeno.model.GameLibraryOverviewData
import com.zenbeno.ui.composeApi.ApiServiceManager
import com.zenbeno.ui.composeModel.GameLibraryGameData
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.mapSuccess
import android.util.Base64
import network.MoshiProvider

class GameLibraryRepository {
    /**
     * Requests one page of games filtered by sort, category and gameTag; next is interpolated
     * as-is, so a null next appears in the query as the text null.
     */
    suspend fun getGameLibraryGames(
        sort: Int,
        category: Int,
        gameTag: Int,
        next: Int?
    ): ApiResponse<GameLibraryGameData> {
        val url = "${ApiServiceManager.baseUrl}api/datas/gamelibrary/games?sort=${sort}&category=${category}&gameTag=${gameTag}&next=${next}"
        val headers = ApiServiceManager.buildHeaders()
        return ApiServiceManager.get(url, headers).mapSuccess {
            // Trimmed so surrounding whitespace reaches neither the Base64 check nor the JSON
            // parser.
            val responseBody = string().trim()

            // The body may arrive Base64-encoded; decode it before parsing.
            if (ApiServiceManager.isBase64(responseBody)) {
                // Android's Base64.decode throws IllegalArgumentException on malformed input, and
                // that exception leaves this block like the ones thrown below.
                val decodedData = String(Base64.decode(responseBody, Base64.DEFAULT), Charsets.UTF_8)
                if (!ApiServiceManager.isJsonLike(decodedData)) {
                    throw Exception("Decoded result is not valid JSON")
                }
                val adapter = MoshiProvider.moshi.adapter(GameLibraryGameData::class.java)
                // fromJson may return null, for example for a JSON null literal, and that case is
                // turned into an Exception so a success never carries null.
                adapter.fromJson(decodedData) ?: throw Exception("Parsing error")
            } else {
                val adapter = MoshiProvider.moshi.adapter(GameLibraryGameData::class.java)
                adapter.fromJson(responseBody) ?: throw Exception("Parsing error")
            }
        }
    }

    /**
     * Takes no query parameters and handles the body the same way as getGameLibraryGames, but with
     * the GameLibraryOverviewData adapter.
     */
    suspend fun getGameLibraryOverview(): ApiResponse<GameLibraryOverviewData> {
        val url = "${ApiServiceManager.baseUrl}api/datas/gamelibrary/overview"
        val headers = ApiServiceManager.buildHeaders()
        return ApiServiceManager.get(url, headers).mapSuccess {
            val responseBody = string().trim()

            // The body may arrive Base64-encoded; decode it before parsing.
            if (ApiServiceManager.isBase64(responseBody)) {
                val decodedData = String(Base64.decode(responseBody, Base64.DEFAULT), Charsets.UTF_8)
                if (!ApiServiceManager.isJsonLike(decodedData)) {
                    throw Exception("Decoded result is not valid JSON")
                }
                val adapter = MoshiProvider.moshi.adapter(GameLibraryOverviewData::class.java)
                adapter.fromJson(decodedData) ?: throw Exception("Parsing error")
            } else {
                val adapter = MoshiProvider.moshi.adapter(GameLibraryOverviewData::class.java)
                adapter.fromJson(responseBody) ?: throw Exception("Parsing error")
            }
        }
    }
}
