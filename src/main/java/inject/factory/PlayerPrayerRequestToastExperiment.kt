/*
 * On when the provider resolves "android_player_prayer_request_toast" to "treatment"; any other
 * value reads false.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class PlayerPrayerRequestToastExperiment (test: FeatureFlagProvider) : Experiment(
    test,
    key = "android_player_prayer_request_toast",
    stringValue = "treatment",
)
