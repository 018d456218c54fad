/*
 * Builds ParishOnboardingExperiment objects on demand, feeding each one the FeatureFlagProvider
 * that the captured provider returns when get is called.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class LoggerFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private LoggerFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static LoggerFactory create(dagger.internal.Provider provider) {
        return new LoggerFactory(provider);
    }

    public static ParishOnboardingExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new ParishOnboardingExperiment(featureFlagProvider);
    }

    /**
     * The unchecked cast is the only type check, and a wrong provider value throws
     * ClassCastException.
     */
    @Override
    public ParishOnboardingExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
