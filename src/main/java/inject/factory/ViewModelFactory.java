package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ViewModelFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private ViewModelFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static ViewModelFactory create(y30.k_2 provider) {
        return new ViewModelFactory(provider);
    }

    public static ReadButtonOnPrayerDetailsExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new ReadButtonOnPrayerDetailsExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new ReadButtonOnPrayerDetailsExperiment, and nothing is cached here. A
     * provider value that is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public ReadButtonOnPrayerDetailsExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
