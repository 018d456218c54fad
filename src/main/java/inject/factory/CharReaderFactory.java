package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class CharReaderFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private CharReaderFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static CharReaderFactory create(y30.k_2 provider) {
        return new CharReaderFactory(provider);
    }

    public static WebSubscriptionExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new WebSubscriptionExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new WebSubscriptionExperiment, and nothing is cached. A provider value
     * that is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public WebSubscriptionExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
