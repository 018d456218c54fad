/*
 * Creates IntentionSelectorExperiment objects, taking their FeatureFlagProvider from the provider
 * captured by create and looked up again on every get call.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class RepositoryFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private RepositoryFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static RepositoryFactory create(dagger.internal.Provider provider) {
        return new RepositoryFactory(provider);
    }

    public static IntentionSelectorExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new IntentionSelectorExperiment(featureFlagProvider);
    }

    /**
     * Nothing is memoized, so repeated calls construct separate experiments over whatever the
     * provider returns each time.
     */
    @Override
    public IntentionSelectorExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
