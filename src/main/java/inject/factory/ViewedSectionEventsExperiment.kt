/*
 * Enabled only when "android_viewed_section_events" resolves to "treatment" through the provider.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class ViewedSectionEventsExperiment(test: FeatureFlagProvider) : Experiment(
    test,
    key = "android_viewed_section_events",
    stringValue = "treatment",
)
