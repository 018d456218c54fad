/*
 * Wraps a provider so that each get yields a RoutineAlarmsExperiment built over the
 * FeatureFlagProvider it supplies; create is the public entry point.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ReceiverFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private ReceiverFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ReceiverFactory create(dagger.internal.Provider provider) {
        return new ReceiverFactory(provider);
    }

    public static RoutineAlarmsExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new RoutineAlarmsExperiment(featureFlagProvider);
    }

    /**
     * Goes through newInstance rather than the constructor, keeping a single construction path.
     */
    @Override
    public RoutineAlarmsExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
