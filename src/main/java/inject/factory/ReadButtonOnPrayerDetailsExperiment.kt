/*
 * The key uses hyphens rather than underscores, so it must match the provider's key exactly, with
 * "treatment" as the value.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class ReadButtonOnPrayerDetailsExperiment (test: FeatureFlagProvider) : Experiment(
    test,
    key = "android-read-button-on-prayer-details-v2",
    stringValue = "treatment",
)
