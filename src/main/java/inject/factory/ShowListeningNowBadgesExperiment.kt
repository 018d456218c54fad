/*
 * Enabled only when "android_show_listening_now_badges" resolves to "treatment" through the
 * provider.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class ShowListeningNowBadgesExperiment(test: FeatureFlagProvider) :
        Experiment(test, key = "android_show_listening_now_badges", stringValue = "treatment")
