package com.evdarex.attribution

import com.squareup.moshi.Json

/**
 * 서버(/deeplink/match)에서 내려오는 사용자/캠페인 컨텍스트.
 * JSON 키 이름은 @Json(name = ...)으로 지정.
 * query_params 값은 String?(nullable)로 받아서 null-safe하게 처리.
 */
data class UserData(
    @Json(name = "deeplink_id") val deeplinkId: String? = null,
    @Json(name = "app_id") val appId: String? = null,
    @Json(name = "redirection_url") val redirectionUrl: String? = null,
    @Json(name = "timestamp") val timestamp: String? = null,
    @Json(name = "fingerprint") val fingerprint: String? = null,

    @Json(name = "method") val method: String? = null,
    @Json(name = "url") val url: String? = null,

    @Json(name = "query_params") val queryParams: Map<String, String?>? = null,
    @Json(name = "path_params") val pathParams: Map<String, String?>? = null,
    @Json(name = "cookies") val cookies: Map<String, String?>? = null,

    @Json(name = "install_id") val installId: String? = null,
    @Json(name = "event_type") val eventType: String? = null,
    @Json(name = "date_day") val dateDay: String? = null,
    @Json(name = "expires_at") val expiresAt: String? = null,
    @Json(name = "gclid") val gclid: String? = null,
)
