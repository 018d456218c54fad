package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ReceiverFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private ReceiverFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static ReceiverFactory create(y30.k_2 provider) {
        return new ReceiverFactory(provider);
    }

    public static RoutineAlarmsExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new RoutineAlarmsExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new RoutineAlarmsExperiment, and nothing is cached. A provider value that
     * is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public RoutineAlarmsExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
