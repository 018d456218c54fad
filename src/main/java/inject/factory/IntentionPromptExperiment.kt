/*
 * Enabled only when "android_intention_prompt" resolves to "treatment" through the given provider.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class IntentionPromptExperiment (test: FeatureFlagProvider) : Experiment(
    test,
    key = "android_intention_prompt",
    stringValue = "treatment",
)
