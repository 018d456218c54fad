package com.evdarex.attribution

import st.e_2

/**
 * Holds marketing attribution parameters.
 */
data class UTMParameters(
    @e_2(name = "utm_source") val utmSource: String? = null,
    @e_2(name = "utm_medium") val utmMedium: String? = null,
    @e_2(name = "utm_campaign") val utmCampaign: String? = null,
    @e_2(name = "utm_term") val utmTerm: String? = null,
    @e_2(name = "utm_content") val utmContent: String? = null,
    @e_2(name = "gclid") val gclid: String? = null,
    @e_2(name = "raw_referrer") val rawReferrer: String? = null,
    @e_2(name = "referrer_click_ts") val referrerClickTimestampSec: Long? = null,
    @e_2(name = "app_install_ts") val appInstallTimestampSec: Long? = null
)
