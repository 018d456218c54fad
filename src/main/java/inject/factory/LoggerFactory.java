package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class LoggerFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private LoggerFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static LoggerFactory create(y30.k_2 provider) {
        return new LoggerFactory(provider);
    }

    public static ParishOnboardingExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new ParishOnboardingExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new ParishOnboardingExperiment, and nothing is cached. A provider value
     * that is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public ParishOnboardingExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
