package com.evdarex.attribution

import com.squareup.moshi.Json

/**
 * An event recorded by the SDK, with its attribution data.
 */
data class TrackedEvent(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "name") val name: String? = null,
    @Json(name = "trigger_type") val triggerType: String,
    @Json(name = "ts") val ts: Long,
    @Json(name = "value") val value: Double? = null,
    @Json(name = "parameters") val parameters: Map<String, Any>? = null,
    @Json(name = "is_debug") val isDebug: Boolean = false,
    @Json(name = "raw_referrer") val rawReferrer: String? = null,
    @Json(name = "referrer_click_ts") val referrerClickTimestampSec: Long? = null,
    @Json(name = "app_install_ts") val appInstallTimestampSec: Long? = null,
    @Json(name = "deeplink_id") val deeplinkId: String? = null,
    @Json(name = "gclid") val gclid: String? = null
)
