package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class SessionFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private SessionFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static SessionFactory create(y30.k_2 provider) {
        return new SessionFactory(provider);
    }

    public static IlloPurchaseFlowExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new IlloPurchaseFlowExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new IlloPurchaseFlowExperiment, and nothing is cached. A provider value
     * that is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public IlloPurchaseFlowExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
