/*
 * Builds IlloPurchaseFlowExperiment objects from a FeatureFlagProvider that the wrapped provider
 * returns when get runs; newInstance serves callers that already hold one.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class SessionFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private SessionFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static SessionFactory create(dagger.internal.Provider provider) {
        return new SessionFactory(provider);
    }

    public static IlloPurchaseFlowExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new IlloPurchaseFlowExperiment(featureFlagProvider);
    }

    /**
     * A value of another type triggers ClassCastException at the cast, before any experiment
     * exists.
     */
    @Override
    public IlloPurchaseFlowExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
