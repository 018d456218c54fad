package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class HelperFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private HelperFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static HelperFactory create(y30.k_2 provider) {
        return new HelperFactory(provider);
    }

    public static ShowListeningNowBadgesExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new ShowListeningNowBadgesExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new ShowListeningNowBadgesExperiment, and nothing is cached. A provider
     * value that is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public ShowListeningNowBadgesExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
