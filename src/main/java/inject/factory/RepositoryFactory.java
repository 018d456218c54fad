package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class RepositoryFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private RepositoryFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static RepositoryFactory create(y30.k_2 provider) {
        return new RepositoryFactory(provider);
    }

    public static IntentionSelectorExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new IntentionSelectorExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new IntentionSelectorExperiment, and nothing is cached. A provider value
     * that is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public IntentionSelectorExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
