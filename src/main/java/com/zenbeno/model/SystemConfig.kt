/*
 * Describes the system configuration payload: an optional API host list, an installed-API string
 * and a required landing announcement. The announcement's snake_case keys map to camelCase
 * properties through both Moshi's @Json and Gson's @SerializedName, so either library reads the
 * same JSON.
 */
package com.zenbeno.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemConfig(
    val API: List<HostData>?,
    val INSTALLED_API: String?,
    val landing: SystemAnnounce
) {
    @JsonClass(generateAdapter = true)
    data class HostData(
        val apiHost: String,
        val speedTest: String
    )

    @JsonClass(generateAdapter = true)
    data class SystemAnnounce(
        @Json(name = "always_show") @SerializedName("always_show") val alwaysShow: Boolean,
        val button: String,
        @Json(name = "button_act") @SerializedName("button_act") val buttonAct: String,
        val content: String,
        @Json(name = "end_time") @SerializedName("end_time") val endTime: Int,
        @Json(name = "show_reset_time") @SerializedName("show_reset_time") val showResetTime: Int,
        @Json(name = "start_time") @SerializedName("start_time") val startTime: Int,
        val title: String
    )
}
