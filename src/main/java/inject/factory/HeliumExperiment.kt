/*
 * Unlike most experiments here, this one expects "true" rather than "treatment" for its key.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class HeliumExperiment(test: FeatureFlagProvider) :
    Experiment(test, "android-helium", "true")
