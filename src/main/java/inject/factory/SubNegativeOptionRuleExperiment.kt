/*
 * Enabled only when "android_sub_negative_option_rule" resolves to "treatment" through the
 * provider.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class SubNegativeOptionRuleExperiment(test: FeatureFlagProvider) : Experiment(
    test,
    key = "android_sub_negative_option_rule",
    stringValue = "treatment",
)
