/*
 * Produces ReadButtonOnPrayerDetailsExperiment instances, each wrapping the FeatureFlagProvider
 * that the stored provider returns at the moment get is invoked.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ViewModelFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private ViewModelFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ViewModelFactory create(dagger.internal.Provider provider) {
        return new ViewModelFactory(provider);
    }

    public static ReadButtonOnPrayerDetailsExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new ReadButtonOnPrayerDetailsExperiment(featureFlagProvider);
    }

    /**
     * Resolves, casts and constructs in one step; a wrongly typed provider value throws
     * ClassCastException and nothing is built.
     */
    @Override
    public ReadButtonOnPrayerDetailsExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
