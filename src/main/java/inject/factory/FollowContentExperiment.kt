/*
 * On when the provider resolves "android_follow_content" to "treatment".
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class FollowContentExperiment(test: FeatureFlagProvider) :
    Experiment(test, key = "android_follow_content", stringValue = "treatment")
