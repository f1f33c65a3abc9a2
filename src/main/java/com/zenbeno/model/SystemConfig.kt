package com.zenbeno.model

import com.squareup.moshi.JsonClass

/**
 * The generated adapter treats API and INSTALLED_API as optional, while landing must be present
 * and non-null.
 */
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
        val always_show: Boolean,
        val button: String,
        val button_act: String,
        val content: String,
        val end_time: Int,
        val show_reset_time: Int,
        val start_time: Int,
        val title: String
    )
}
