package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class CacheFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private CacheFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static CacheFactory create(y30.k_2 provider) {
        return new CacheFactory(provider);
    }

    public static HeliumExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new HeliumExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new HeliumExperiment, and nothing is cached. A provider value that is not
     * a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public HeliumExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
