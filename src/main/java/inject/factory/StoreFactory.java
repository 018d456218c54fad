package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class StoreFactory implements y30.e_2 {
    private final y30.k_2 provider;

    private StoreFactory(y30.k_2 provider) {
        this.provider = provider;
    }

    public static StoreFactory create(y30.k_2 provider) {
        return new StoreFactory(provider);
    }

    public static IntentionPromptExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new IntentionPromptExperiment(featureFlagProvider);
    }

    /**
     * Each call builds a new IntentionPromptExperiment, and nothing is cached. A
     * non-FeatureFlagProvider provider value throws ClassCastException.
     */
    @Override
    public IntentionPromptExperiment get() {
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
