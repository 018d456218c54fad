package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class MapperFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private MapperFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static MapperFactory create(y30.k_2 provider) {
        return new MapperFactory(provider);
    }

    public static SearchWithAiExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new SearchWithAiExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new SearchWithAiExperiment, and nothing is cached. A provider value that
     * is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public SearchWithAiExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
