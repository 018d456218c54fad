// Stand-in for Datadog's SdkCore (not served): the initialized SDK, holding the user it was given.
package com.datadog.android.api

import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

class SdkCore(val configuration: Configuration, val trackingConsent: TrackingConsent) {
    var userId: String? = null
        private set
    var userExtraInfo: Map<String, Any?> = emptyMap()
        private set

    fun setUserInfo(id: String? = null, name: String? = null, email: String? = null, extraInfo: Map<String, Any?> = emptyMap()) {
        userId = id
        userExtraInfo = extraInfo
    }
}
