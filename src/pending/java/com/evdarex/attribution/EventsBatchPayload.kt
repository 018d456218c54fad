package com.evdarex.attribution

import st.e_2

/**
 * Only appId, installationId, sdkVersion and events are required; every other field defaults to
 * null, so a batch can be built without referrer, UTM or deeplink data.
 */
data class EventsBatchPayload(
    @e_2(name = "app_id") val appId: String,
    @e_2(name = "installation_id") val installationId: String,
    @e_2(name = "customer_user_id") val customerUserId: String? = null,
    @e_2(name = "sdk_version") val sdkVersion: String,
    @e_2(name = "utm_source") val utmSource: String? = null,
    @e_2(name = "utm_medium") val utmMedium: String? = null,
    @e_2(name = "utm_campaign") val utmCampaign: String? = null,
    @e_2(name = "utm_term") val utmTerm: String? = null,
    @e_2(name = "utm_content") val utmContent: String? = null,
    @e_2(name = "gclid") val gclid: String? = null,
    @e_2(name = "raw_referrer") val rawReferrer: String? = null,
    @e_2(name = "referrer_click_ts") val referrerClickTimestampSec: Long? = null,
    @e_2(name = "app_install_ts") val appInstallTimestampSec: Long? = null,
    @e_2(name = "deeplink_id") val deeplinkId: String? = null,
    @e_2(name = "events") val events: List<TrackedEvent>
)
