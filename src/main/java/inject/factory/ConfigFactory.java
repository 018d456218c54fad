/*
 * Supplies FollowContentExperiment objects, pulling the FeatureFlagProvider they need from the
 * provider passed to create at the moment get runs.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ConfigFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private ConfigFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ConfigFactory create(dagger.internal.Provider provider) {
        return new ConfigFactory(provider);
    }

    public static FollowContentExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new FollowContentExperiment(featureFlagProvider);
    }

    @Override
    public FollowContentExperiment get() {
        // The provider is consulted lazily here, not when create is called.
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
