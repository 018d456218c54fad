package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ControllerFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private ControllerFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static ControllerFactory create(y30.k_2 provider) {
        return new ControllerFactory(provider);
    }

    public static SubNegativeOptionRuleExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new SubNegativeOptionRuleExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new SubNegativeOptionRuleExperiment, and nothing is cached. A provider
     * value that is not a FeatureFlagProvider throws ClassCastException.
     */
    @Override
    public SubNegativeOptionRuleExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
