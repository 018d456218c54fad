/*
 * Describes the JSON body of an events batch upload: installation identity, optional UTM, gclid
 * and referrer attribution, and the list of tracked events, each mapped to its snake_case key by
 * Moshi's @Json name.
 */
package com.evdarex.attribution

import com.squareup.moshi.Json

data class EventsBatchPayload(
    @Json(name = "app_id") val appId: String,
    @Json(name = "installation_id") val installationId: String,
    @Json(name = "customer_user_id") val customerUserId: String? = null,
    @Json(name = "sdk_version") val sdkVersion: String,
    @Json(name = "utm_source") val utmSource: String? = null,
    @Json(name = "utm_medium") val utmMedium: String? = null,
    @Json(name = "utm_campaign") val utmCampaign: String? = null,
    @Json(name = "utm_term") val utmTerm: String? = null,
    @Json(name = "utm_content") val utmContent: String? = null,
    @Json(name = "gclid") val gclid: String? = null,
    @Json(name = "raw_referrer") val rawReferrer: String? = null,
    @Json(name = "referrer_click_ts") val referrerClickTimestampSec: Long? = null,
    @Json(name = "app_install_ts") val appInstallTimestampSec: Long? = null,
    @Json(name = "deeplink_id") val deeplinkId: String? = null,
    @Json(name = "events") val events: List<TrackedEvent>
)
