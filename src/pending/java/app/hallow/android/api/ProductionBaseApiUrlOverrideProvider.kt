package app.hallow.android.api

import app.hallow.android.repositories.SettingsRepository
import app.hallow.android.utilities.AppConfig

/**
 * Provide overrides to the base api url
 */
class ProductionBaseApiUrlOverrideProvider(private val settingsRepository: SettingsRepository) :
    BaseApiUrlOverrideProvider {

    /**
     * Override the base api url
     * @return the url stored in settings in development builds if set, otherwise the default api url
     */
    override fun getBaseApiUrlOverride(): String {


        // Development builds use the stored settings value when it is non-null. Other builds
        // always get the secondary API URL.
        if (AppConfig.isDevelopment()) {
            return settingsRepository.getRefreshToken2() ?: AppConfig.getSecondaryApiUrl()
        }

        return AppConfig.getSecondaryApiUrl()
    }

    /**
     * Override the base ai api url
     * @return the base ai api url
     */
    override fun getBaseAIUrlOverride(): String {
        return AppConfig.getAiApiUrl()
    }

    override fun getLaunchImageUrl(): String {
        if (AppConfig.isDevelopment()) {
            // A stored value takes effect only in development builds. Otherwise the configured
            // launch image URL is returned.
            return settingsRepository.getDeviceId() ?: AppConfig.launchImageUrl
        }

        return AppConfig.launchImageUrl
    }

    override fun getApiVersionOverride(): Int {
        if (AppConfig.isDevelopment()) {

            // A missing or non-numeric stored value falls back to 2370, so "abc" gives 2370 and
            // "2400" gives 2400.
            val locale = settingsRepository.getLocale() ?: return 2370
            return locale.toIntOrNull() ?: 2370
        }

        return 2370
    }
}
