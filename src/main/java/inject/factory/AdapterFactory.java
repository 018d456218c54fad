package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class AdapterFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private AdapterFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static AdapterFactory create(y30.k_2 provider) {
        return new AdapterFactory(provider);
    }

    public static ViewedSectionEventsExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new ViewedSectionEventsExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new ViewedSectionEventsExperiment, and nothing is cached. A provider
     * value that is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public ViewedSectionEventsExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
