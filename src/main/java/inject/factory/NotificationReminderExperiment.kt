/*
 * Builds an Experiment from the given provider, its key and "treatment".
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class NotificationReminderExperiment(test: FeatureFlagProvider) :
    Experiment(test, key = "android_notification_reminder", stringValue = "treatment")
