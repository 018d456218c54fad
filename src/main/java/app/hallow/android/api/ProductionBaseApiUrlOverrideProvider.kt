package app.hallow.android.api

import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.AppConfig

/**
 * Provide overrides to the base api url
 */
class ProductionBaseApiUrlOverrideProvider(private val settingsRepository: SessionStore) :
    BaseApiUrlOverrideProvider {

    /**
     * Override the base api url
     * @return the url stored in settings in development builds if set, otherwise the default api url
     */
    override val baseApiUrlOverride: String get() {


        // Development builds use the stored settings value when it is non-null. Other builds
        // always get the secondary API URL.
        if (AppConfig.isDevelopment()) {
            return settingsRepository.debugOverrideBaseUrl ?: AppConfig.getSecondaryApiUrl()
        }

        return AppConfig.getSecondaryApiUrl()
    }

    /**
     * Override the base ai api url
     * @return the base ai api url
     */
    override val baseAIUrlOverride: String get() {
        return AppConfig.getAiApiUrl()
    }

    override val launchImageUrl: String get() {
        if (AppConfig.isDevelopment()) {
            // A stored value takes effect only in development builds. Otherwise the configured
            // launch image URL is returned.
            return settingsRepository.debugOverrideLaunchImageUrl ?: AppConfig.launchImageUrl
        }

        return AppConfig.launchImageUrl
    }

    override val apiVersionOverride: Int get() {
        if (AppConfig.isDevelopment()) {

            // A missing or non-numeric stored value falls back to 2370, so "abc" gives 2370 and
            // "2400" gives 2400.
            val locale = settingsRepository.debugOverrideApiVersion ?: return 2370
            return locale.toIntOrNull() ?: 2370
        }

        return 2370
    }
}
