/*
 * Enabled only when "android_illo_purchase_flow" resolves to "treatment" through the given
 * provider.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class IlloPurchaseFlowExperiment(test: FeatureFlagProvider) : Experiment(
    test,
    key = "android_illo_purchase_flow",
    stringValue = "treatment"
)
