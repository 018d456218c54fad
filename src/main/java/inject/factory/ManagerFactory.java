/*
 * Produces a LongboardingExperiment from a FeatureFlagProvider; the provider is stored at creation
 * and resolved on each get, while newInstance needs no factory at all.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ManagerFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private ManagerFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ManagerFactory create(dagger.internal.Provider provider) {
        return new ManagerFactory(provider);
    }

    public static LongboardingExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new LongboardingExperiment(featureFlagProvider);
    }

    /**
     * Returns a fresh object per call, since this class caches nothing.
     */
    @Override
    public LongboardingExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
