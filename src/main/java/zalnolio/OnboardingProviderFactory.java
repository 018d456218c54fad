/*
 * Adapts an OnboardingFactory to the ViewModelCreator interface: createViewModel forwards the
 * SavedStateHandle to createOnboarding, so each call builds a new ZalnoLioViewModel.
 */
package zalnolio;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.scenes.community.onboarding.shortened.ZalnoLioViewModel;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OnboardingProviderFactory implements ViewModelCreator {
    /**
     * Used by every createViewModel call; the adapter keeps no other state.
     */
    private final OnboardingFactory factory;

    /**
     * Package-private, so code outside zalnolio obtains an instance through createProvider.
     */
    OnboardingProviderFactory(OnboardingFactory onboardingFactory) {
        this.factory = onboardingFactory;
    }

    /**
     * Wraps a new instance with InstanceFactory.create so that it can be handed out as a Provider.
     */
    public static Provider createProvider(OnboardingFactory onboardingFactory) {
        return InstanceFactory.create(new OnboardingProviderFactory(onboardingFactory));
    }

    @Override
    public ZalnoLioViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return this.factory.createOnboarding(savedStateHandle);
    }
}
