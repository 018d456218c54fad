/*
 * The key ends in "_test", and the flag is on only for the "treatment" value.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class WebSubscriptionExperiment(test: FeatureFlagProvider) : Experiment(
    test,
    key = "android_web_subscription_test",
    stringValue = "treatment"
)
