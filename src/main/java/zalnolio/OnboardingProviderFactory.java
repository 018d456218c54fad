package zalnolio;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.scenes.community.onboarding.shortened.ZalnoLioViewModel;

import di2.ViewModelCreator;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OnboardingProviderFactory implements ViewModelCreator {
    private final OnboardingFactory factory;

    OnboardingProviderFactory(OnboardingFactory onboardingFactory) {
        this.factory = onboardingFactory;
    }

    /**
     * Wraps a new instance with f_2.a so that it can be handed out as a k_2.
     */
    public static Provider createProvider(OnboardingFactory onboardingFactory) {
        return InstanceFactory.create(new OnboardingProviderFactory(onboardingFactory));
    }

    @Override
    public ZalnoLioViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return this.factory.createOnboarding(savedStateHandle);
    }
}
