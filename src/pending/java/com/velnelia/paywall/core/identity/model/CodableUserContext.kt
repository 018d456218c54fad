/*
 * Collects a snapshot of locale, screen, device and app details, user traits and first-session
 * state into one object. The create factory reads two shared atomic slots that other code fills
 * beforehand, so calling it before they are set gives a default locale lookup and a null Google
 * Pay flag. The session, persistent and organization ids are vars left null at creation, to be
 * assigned afterwards.
 */
package com.velnelia.paywall.core.identity.model

import android.content.Context
import com.velnelia.paywall.core.HeliumConfigurationUserState
import com.velnelia.paywall.core.HeliumUserTraits
import com.velnelia.paywall.core.PowerSaveModeDetector
import info.ApplicationInfoFactory
import info.DeviceInfoFactory
import info.LocaleFactory
import info.ScreenInfoFactory
import helium.userdata.LocaleResult
import java.util.concurrent.atomic.AtomicReference

data class CodableUserContext(
    val locale: CodableLocale,
    val screenInfo: CodableScreenInfo,
    val deviceInfo: CodableDeviceInfo,
    val applicationInfo: CodableApplicationInfo,
    val additionalParams: HeliumUserTraits,
    var heliumSessionId: String? = null,
    var heliumPersistentId: String? = null,
    var organizationID: String? = null,
    val appTransactionId: String? = null,
    val isLowPowerMode: Boolean? = null,
    val isGooglePayAvailable: Boolean? = null,
    val isFirstHeliumSession: Boolean?,
    val heliumFirstSeenDate: Long?,
    val userSeed: Int?,
) {
    companion object {
        /**
         * Holds the latest LocaleResult. It is read lazily by the locale lambda in create, so a
         * value stored later still affects contexts built after that point.
         */
        internal val storeConfigResult = AtomicReference<LocaleResult?>()

        /**
         * Google Pay availability fetched ahead of time.
         * Null means not yet known.
         */
        internal val prefetchedGooglePayAvailable = AtomicReference<Boolean?>()

        internal fun create(
            context: Context,
            userTraits: HeliumUserTraits?,
            userState: HeliumConfigurationUserState,
        ): CodableUserContext {
            // The lambda reads storeConfigResult each time it is invoked and yields null when
            // nothing is stored or localeOrNull returns null.
            val localeProvider = LocaleFactory { storeConfigResult.get()?.localeOrNull() }
            val screenInfoFactory = ScreenInfoFactory(context)
            val deviceInfoFactory = DeviceInfoFactory(context)
            val applicationInfoFactory = ApplicationInfoFactory(context)

            // Null userTraits become an empty HeliumUserTraits, so additionalParams is never null;
            // isGooglePayAvailable stays null until a prefetched value has been stored.
            return CodableUserContext(
                locale = localeProvider.get(),
                screenInfo = screenInfoFactory.get(),
                deviceInfo = deviceInfoFactory.get(),
                applicationInfo = applicationInfoFactory.get(),
                additionalParams = userTraits ?: HeliumUserTraits(emptyMap()),
                heliumSessionId = null,
                heliumPersistentId = null,
                organizationID = null,
                appTransactionId = null,
                isLowPowerMode = PowerSaveModeDetector.isPowerSaveMode(context),
                isGooglePayAvailable = prefetchedGooglePayAvailable.get(),
                isFirstHeliumSession = userState.isFirstSession,
                heliumFirstSeenDate = userState.firstSeenDate,
                userSeed = userState.userSeed
            )
        }
    }
}
