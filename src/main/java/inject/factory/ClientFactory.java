package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ClientFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private ClientFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ClientFactory create(dagger.internal.Provider provider) {
        return new ClientFactory(provider);
    }

    public static HallowAiExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new HallowAiExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new HallowAiExperiment. A provider value that is not a FeatureFlagProvider
     * throws ClassCastException.
     */
    @Override
    public HallowAiExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
