// Stand-in for the Datadog Android SDK (dd-sdk-android core and logs, not served by the registry):
// initialize keeps the configuration and the user, and the Logger writes to Logcat when told to
// and keeps each log in memory; nothing is uploaded.
package com.datadog.android

import android.content.Context
import com.datadog.android.api.SdkCore
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    private var core: SdkCore? = null

    @JvmStatic
    fun initialize(context: Context, configuration: Configuration, trackingConsent: TrackingConsent): SdkCore? =
        SdkCore(configuration, trackingConsent).also { core = it }

    @JvmStatic
    fun getInstance(): SdkCore = checkNotNull(core) { "Datadog has not been initialized" }

    @JvmStatic
    fun isInitialized(): Boolean = core != null
}
