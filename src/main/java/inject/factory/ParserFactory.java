package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ParserFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private ParserFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static ParserFactory create(y30.k_2 provider) {
        return new ParserFactory(provider);
    }

    public static PlayerPrayerRequestToastExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new PlayerPrayerRequestToastExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new PlayerPrayerRequestToastExperiment, and nothing is cached. A provider
     * value that is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public PlayerPrayerRequestToastExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
