/*
 * Reads the "android_parish_onboarding_v2" key and is on only for the "treatment" value.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class ParishOnboardingExperiment(test: FeatureFlagProvider) : Experiment(
    test,
    key = "android_parish_onboarding_v2",
    stringValue = "treatment")
