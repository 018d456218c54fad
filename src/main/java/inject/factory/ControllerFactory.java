/*
 * Creates a SubNegativeOptionRuleExperiment per get call from the FeatureFlagProvider that the
 * held provider returns; the private constructor leaves create as the only way to build this
 * factory.
 */
package inject.factory;

import app.hallow.android.utilities.FeatureFlagProvider;

public final class ControllerFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    private ControllerFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ControllerFactory create(dagger.internal.Provider provider) {
        return new ControllerFactory(provider);
    }

    public static SubNegativeOptionRuleExperiment newInstance(FeatureFlagProvider featureFlagProvider) {
        return new SubNegativeOptionRuleExperiment(featureFlagProvider);
    }

    @Override
    public SubNegativeOptionRuleExperiment get() {
        // Fails with ClassCastException if the provider yields something else.
        return newInstance((FeatureFlagProvider) this.provider.get());
    }
}
