/*
 * Holds the game library response: a list of games plus gameCount and next, all nullable so that
 * absent JSON keys decode as null.
 */
package com.zenbeno.ui.composeModel

import com.zenbeno.ui.composeApi.MoshiAdapter.SafeString
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameLibraryGameData(
    val data: List<Game?>?,
    val gameCount: Int?,
    val next: Int?
) {
    /**
     * Moshi locates this nested type's adapter as GameLibraryGameData_GameJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class Game(
        val desc: String?,
        val downloads: Int?,
        val icon: String?,
        val id: Int?,
        @SafeString val img: String?,
        val name: String?,
        val platforms: List<String?>?,
        val score: Double?,
        val updated_at: String?
    )
}
