/*
 * Reads the "android_longboarding_v2" key and is on for the "treatment" value.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class LongboardingExperiment(test: FeatureFlagProvider) :
    Experiment(test, "android_longboarding_v2", "treatment")
