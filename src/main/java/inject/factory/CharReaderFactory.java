/*
 * Produces WebSubscriptionExperiment instances: get reads the stored provider, casts the result to
 * FeatureFlagProvider and hands it to the static newInstance constructor.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class CharReaderFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private CharReaderFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static CharReaderFactory create(dagger.internal.Provider provider) {
        return new CharReaderFactory(provider);
    }

    public static WebSubscriptionExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new WebSubscriptionExperiment(featureFlagProvider);
    }

    /**
     * No instance is kept, so two calls yield two distinct experiment objects.
     */
    @Override
    public WebSubscriptionExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
