package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ManagerFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private ManagerFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static ManagerFactory create(y30.k_2 provider) {
        return new ManagerFactory(provider);
    }

    public static LongboardingExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new LongboardingExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new LongboardingExperiment, and nothing is cached. A provider value that
     * is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public LongboardingExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
