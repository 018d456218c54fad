package com.evdarex.attribution

/**
 * UserData를 JSON 키 이름 기준의 키-값 맵으로 변환.
 */
fun UserData.toDictionary(): Map<String, Any?> = mapOf(
    "deeplink_id" to deeplinkId,
    "app_id" to appId,
    "redirection_url" to redirectionUrl,
    "timestamp" to timestamp,
    "fingerprint" to fingerprint,
    "method" to method,
    "url" to url,
    "query_params" to queryParams,
    "path_params" to pathParams,
    "cookies" to cookies,
    "install_id" to installId,
    "event_type" to eventType,
    "date_day" to dateDay,
    "expires_at" to expiresAt,
    "gclid" to gclid,
)
