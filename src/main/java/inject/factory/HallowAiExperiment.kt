/*
 * On when the provider resolves "android_hallow_ai" to the "treatment" value.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class HallowAiExperiment(test: FeatureFlagProvider) :
        Experiment(test, key = "android_hallow_ai", stringValue = "treatment")
