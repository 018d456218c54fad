/*
 * Wraps one provider and turns its FeatureFlagProvider into a HeliumExperiment; newInstance can
 * also be called directly when a FeatureFlagProvider is already at hand.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class CacheFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private CacheFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static CacheFactory create(dagger.internal.Provider provider) {
        return new CacheFactory(provider);
    }

    public static HeliumExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new HeliumExperiment(featureFlagProvider);
    }

    @Override
    public HeliumExperiment get() {
        // A provider value of another type fails the cast with ClassCastException.
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
