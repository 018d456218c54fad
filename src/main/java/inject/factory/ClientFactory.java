package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ClientFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private ClientFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static ClientFactory create(y30.k_2 provider) {
        return new ClientFactory(provider);
    }

    public static AiExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new AiExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new AiExperiment. A provider value that is not a FeatureFlagProvider
     * throws ClassCastException.
     */
    @Override
    public AiExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
