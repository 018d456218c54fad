package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ServiceFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private ServiceFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static ServiceFactory create(y30.k_2 provider) {
        return new ServiceFactory(provider);
    }

    public static ShowReleaseAndTotalListensExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new ShowReleaseAndTotalListensExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new ShowReleaseAndTotalListensExperiment, and nothing is cached. A
     * provider value that is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public ShowReleaseAndTotalListensExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
