/*
 * On when the provider resolves "android_routine_alarms" to the "treatment" value.
 */
package inject.factory

import app.hallow.android.utilities.FeatureFlagProvider

class RoutineAlarmsExperiment(test: FeatureFlagProvider) : Experiment(
    test,
    key = "android_routine_alarms",
    stringValue = "treatment"
)
