/*
 * Hands Experiment the provider, this flag key and the value "treatment".
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class IntentionBackgroundColorExperiment(test: FeatureFlagProvider) :
    Experiment(test, key = "android_intention_background_color", stringValue = "treatment")
