package com.evdarex.attribution

import com.squareup.moshi.Json

/**
 * Remote configuration
 */
data class RemoteConfig(
    @Json(name = "app_id") val appId: String,
    @Json(name = "enabled") val enabled: Boolean = true
)
