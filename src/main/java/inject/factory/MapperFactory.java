/*
 * Constructs SearchWithAiExperiment instances from the FeatureFlagProvider obtained through the
 * single final provider field, which create sets once.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class MapperFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private MapperFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static MapperFactory create(dagger.internal.Provider provider) {
        return new MapperFactory(provider);
    }

    public static SearchWithAiExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new SearchWithAiExperiment(featureFlagProvider);
    }

    /**
     * Each call resolves the provider first, then constructs the experiment.
     */
    @Override
    public SearchWithAiExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
