/*
 * On when "android_search_with_ai" resolves to "treatment" through the given provider.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class SearchWithAiExperiment(test: FeatureFlagProvider) :
        Experiment(test, key = "android_search_with_ai", stringValue = "treatment")
