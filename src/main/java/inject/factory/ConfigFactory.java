package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ConfigFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private ConfigFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static ConfigFactory create(y30.k_2 provider) {
        return new ConfigFactory(provider);
    }

    public static FollowContentExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new FollowContentExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new FollowContentExperiment, and nothing is cached. A provider value that
     * is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public FollowContentExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
