/*
 * Delivers a new PlayerPrayerRequestToastExperiment per get, built from whatever
 * FeatureFlagProvider the held provider hands back at that moment.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ParserFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private ParserFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ParserFactory create(dagger.internal.Provider provider) {
        return new ParserFactory(provider);
    }

    public static PlayerPrayerRequestToastExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new PlayerPrayerRequestToastExperiment(featureFlagProvider);
    }

    /**
     * A provider returning a value that is not a FeatureFlagProvider makes the cast throw
     * ClassCastException before construction.
     */
    @Override
    public PlayerPrayerRequestToastExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
