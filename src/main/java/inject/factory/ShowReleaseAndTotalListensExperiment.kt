/*
 * On when the provider resolves "android_show_release_and_total_listens" to "treatment"; any other
 * value reads false.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class ShowReleaseAndTotalListensExperiment(test: FeatureFlagProvider) : Experiment(
    test,
    key = "android_show_release_and_total_listens",
    stringValue = "treatment",
)
