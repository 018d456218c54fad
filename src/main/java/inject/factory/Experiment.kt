package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

/**
 * A feature flag that is on when the tester resolves [key] to [stringValue].
 */
abstract class Experiment internal constructor(
    private val mixpanelTester: FeatureFlagProvider,
    val key : String,
    val stringValue : String
) {

    /**
     * Resolved through the tester on every read; nothing is cached here, so successive reads can
     * differ.
     */
    open val isEnabled: Boolean
        get() = mixpanelTester.resolveFeature(key, stringValue)

    fun observe(listener: (Boolean) -> Unit) {
        // The reported value is ignored; the listener gets the flag as re-read through isEnabled.
        mixpanelTester.observeFlag(
            key,
            stringValue,
            { _ -> listener(isEnabled) })
    }
}
