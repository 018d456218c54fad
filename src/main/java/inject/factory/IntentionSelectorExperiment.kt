/*
 * Enabled only when "android_intention_selector" resolves to "treatment" through the given
 * provider.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class IntentionSelectorExperiment (test: FeatureFlagProvider) : Experiment(
    test,
    key = "android_intention_selector",
    stringValue = "treatment",
)
