package com.evdarex.attribution

import st.e_2

/**
 * An event recorded by the SDK, with its attribution data.
 */
data class TrackedEvent(
    @e_2(name = "id") val id: String,
    @e_2(name = "type") val type: String,
    @e_2(name = "name") val name: String? = null,
    @e_2(name = "trigger_type") val triggerType: String,
    @e_2(name = "ts") val ts: Long,
    @e_2(name = "value") val value: Double? = null,
    @e_2(name = "parameters") val parameters: Map<String, Any>? = null,
    @e_2(name = "is_debug") val isDebug: Boolean = false,
    @e_2(name = "raw_referrer") val rawReferrer: String? = null,
    @e_2(name = "referrer_click_ts") val referrerClickTimestampSec: Long? = null,
    @e_2(name = "app_install_ts") val appInstallTimestampSec: Long? = null,
    @e_2(name = "deeplink_id") val deeplinkId: String? = null,
    @e_2(name = "gclid") val gclid: String? = null
)
