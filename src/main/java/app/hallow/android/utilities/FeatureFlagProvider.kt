package app.hallow.android.utilities

import app.hallow.android.repositories.SessionStore
import adapters.logDebugWithTag
import adapters.logWarningWithTag
import com.mixpanel.android.mpmetrics.FlagCompletionCallback
import com.mixpanel.android.mpmetrics.MixpanelFlagVariant

class FeatureFlagProvider(private val mixpanelProvider: MixpanelProvider, private val tracker: dagger.Lazy<AnalyticsTracker>, private val settingsRepository: SessionStore) {

    /* *************************************************************************
     *
     *  EXTERNAL API
     *
     * ************************************************************************/

    /**
     * Returns whether the Mixpanel flags are ready
     */
    fun areFlagsReady(): Boolean {
        // A missing Mixpanel instance counts as not ready, the same as flags still loading.
        return mixpanelProvider.createMixpanel()?.getFlags()?.areFlagsReady() ?: false
    }

    /**
     * Will call the callback with a boolean for whether the feature is enabled for both initial and updated states from Mixpanel
     *
     * @param [flagKey]         The feature to check
     * @param [stringValue]     The literal string value representing what we want to show as enabled
     * @param [callback]        The boolean result
     */
    fun observeFlag(flagKey: String, stringValue: String, callback: (Boolean) -> Unit) {
        // The updated flag object is ignored; each update re-runs resolveFeature, so the local
        // override and fallback rules apply to updates too.
        val updateCallback = FlagCompletionCallback<MixpanelFlagVariant> { flagObject ->
            notifyFlagResult(callback, flagKey, stringValue, flagObject)
        }

        // Call initially
        callback(resolveFeature(flagKey, stringValue))

        // Get updated values
        mixpanelProvider.createMixpanel()?.getFlags()?.getVariant(flagKey, MixpanelFlagVariant(flagKey, ""), updateCallback)
    }

    /**
     * Will return a boolean for whether the feature is enabled
     *
     * @param [flagKey]         The feature to check
     * @param [stringValue]     The literal string value representing what we want to show as enabled
     * @return                  The boolean result
     */
    fun resolveFeature(flagKey: String, stringValue: String): Boolean {
        val areFlagsReady = mixpanelProvider.createMixpanel()?.getFlags()?.areFlagsReady() ?: false

        // Regardless of the result, pull value from Mixpanel for tracking
        val remoteValue = getFlagValueString(flagKey)

        logDebugWithTag("Tester", "showFeature($flagKey) \nareFlagsReady: $areFlagsReady \nvalue: $remoteValue")


        // If we have a local override use that value but still load Mixpanel value for tracking
        val localOverride = (settingsRepository.featureFlagOverrideMap[flagKey] as Boolean?)

        var backupValue = ""

        // Precedence: local override (only once terms are accepted), then a non-empty remote
        // value, then a fallback.
        val enabledStringValue: String = when {
            settingsRepository.overrideFeatureFlag && localOverride != null -> {
                // A false override yields "excluded", so the result is false unless stringValue is
                // itself "excluded".
                if (localOverride) stringValue else "excluded"
            }
            // An empty string is the default passed to Mixpanel, so it marks a flag with no remote
            // value.
            remoteValue != "" -> {
                // Each remote value is cached in both maps; the search filters map is what the
                // not-ready fallback reads later.
                val featureFlags = settingsRepository.mixpanelFallbackMap.toMutableMap()
                featureFlags[flagKey] = remoteValue
                settingsRepository.mixpanelFallbackMap = featureFlags
                val settingsOverrides = settingsRepository.mixpanelEvaluationsMap.toMutableMap()
                settingsOverrides[flagKey] = remoteValue
                settingsRepository.mixpanelEvaluationsMap = settingsOverrides

                remoteValue
            }
            else -> {
                // If flags are ready but still empty, the cached value is ignored and "N/A" is
                // used, so the result is false unless stringValue is "N/A".
                if (areFlagsReady) {
                    logWarningWithTag("Tester", "Mixpanel Fallback Used for $flagKey")
                    backupValue = "N/A"
                } else {
                    // The cached value is used only while flags are not ready, and each use is
                    // tracked.
                    val fallbackValue = settingsRepository.mixpanelFallbackMap[flagKey] ?: "N/A"

                    tracker.get().logEvent("Used Mixpanel Flag Fallback", "key" to flagKey, "fallback" to fallbackValue)

                    backupValue = fallbackValue
                    logWarningWithTag("Tester", "Flags Not Ready! \nkey: $flagKey \nfallback: $fallbackValue")
                }

                backupValue
            }
        }

        // The match is an exact, case-sensitive string comparison.
        return (enabledStringValue == stringValue)
    }


    /* *************************************************************************
     *
     *  Internal Helpers
     *
     * ************************************************************************/

    /**
     * Uses the callback to transform a [MixpanelFlagVariant] result of a feature to a boolean result.
     */
    private fun notifyFlagResult(callback: (Boolean) -> Unit, flagKey: String, stringValue: String, flagObject: MixpanelFlagVariant) {
        callback(resolveFeature(flagKey, stringValue))
    }

    /**
     * Gets Mixpanel state out of [mixpanelProvider] and pulls the raw value for [flagKey] from Mixpanel.
     */
    private fun getFlagValueString(flagKey: String): String {
        // With no Mixpanel instance this returns the empty default, so no remote value is assumed.
        return mixpanelProvider.createMixpanel()?.getFlags()?.getVariantSync(flagKey, MixpanelFlagVariant(flagKey, ""))?.value?.toString() ?: ""
    }

    companion object
}
