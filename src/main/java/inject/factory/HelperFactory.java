/*
 * Turns a provided FeatureFlagProvider into a new ShowListeningNowBadgesExperiment; create
 * captures the provider once and get reads it afresh each time.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class HelperFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private HelperFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static HelperFactory create(dagger.internal.Provider provider) {
        return new HelperFactory(provider);
    }

    public static ShowListeningNowBadgesExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new ShowListeningNowBadgesExperiment(featureFlagProvider);
    }

    /**
     * Delegates to newInstance, so direct callers and this path build the experiment the same way.
     */
    @Override
    public ShowListeningNowBadgesExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
