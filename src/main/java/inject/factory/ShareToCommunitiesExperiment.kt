/*
 * Passes Experiment the provider, its flag key and value "treatment".
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class ShareToCommunitiesExperiment(test: FeatureFlagProvider) :
    Experiment(test, key = "android_share_to_communities", stringValue = "treatment")
