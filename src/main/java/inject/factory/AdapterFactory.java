/*
 * Builds a ViewedSectionEventsExperiment from a FeatureFlagProvider supplied by the wrapped
 * provider; create stores the provider and get resolves it on every call.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class AdapterFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private AdapterFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static AdapterFactory create(dagger.internal.Provider provider) {
        return new AdapterFactory(provider);
    }

    public static ViewedSectionEventsExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new ViewedSectionEventsExperiment(featureFlagProvider);
    }

    /**
     * Each call asks the provider again and constructs a new experiment, so results are not cached
     * here.
     */
    @Override
    public ViewedSectionEventsExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
