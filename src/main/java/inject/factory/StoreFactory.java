/*
 * Turns the FeatureFlagProvider from its one provider into a new IntentionPromptExperiment on each
 * get, with create as the sole way to obtain the factory.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class StoreFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private StoreFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static StoreFactory create(dagger.internal.Provider provider) {
        return new StoreFactory(provider);
    }

    public static IntentionPromptExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new IntentionPromptExperiment(featureFlagProvider);
    }

    /**
     * Reads the provider lazily and caches neither the provider's value nor the result.
     */
    @Override
    public IntentionPromptExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
