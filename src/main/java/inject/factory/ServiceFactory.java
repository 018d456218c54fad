/*
 * Supplies a ShowReleaseAndTotalListensExperiment per request by resolving the stored provider to
 * a FeatureFlagProvider and passing it to the static newInstance.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ServiceFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private ServiceFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ServiceFactory create(dagger.internal.Provider provider) {
        return new ServiceFactory(provider);
    }

    public static ShowReleaseAndTotalListensExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new ShowReleaseAndTotalListensExperiment(featureFlagProvider);
    }

    /**
     * The provider is read here at call time, so each call sees whatever it returns then, not a
     * value fixed at create.
     */
    @Override
    public ShowReleaseAndTotalListensExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
