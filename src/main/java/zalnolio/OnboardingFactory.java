/*
 * Builds ZalnoLioViewModel instances that also need a SavedStateHandle supplied by the caller.
 * create stores four providers. createOnboarding takes the handle from its caller, pulls the user
 * repository, validator and settings store from their providers, wraps the analytics provider in a
 * Lazy, and passes all five values to newInstance. The class has no get(); callers go through
 * createOnboarding.
 */
package zalnolio;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.community.onboarding.shortened.ZalnoLioViewModel;

import notifications.UsernameValidator;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class OnboardingFactory {
    private final Provider userProvider;

    private final Provider repositoryProvider;

    /**
     * Never read directly. It is wrapped by DoubleCheck.lazy, so its value is fetched on the first
     * use of that Lazy and then reused by it.
     */
    private final Provider scopeProvider;

    /**
     * Must yield the SettingsStore, the fifth constructor argument.
     */
    private final Provider preferencesProvider;

    private OnboardingFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.userProvider = provider;
        this.repositoryProvider = provider2;
        this.scopeProvider = provider3;
        this.preferencesProvider = provider4;
    }

    public static OnboardingFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new OnboardingFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The savedStateHandle passed in reaches the constructor's fourth slot unchanged.
     */
    public static ZalnoLioViewModel newInstance(UserRepository userRepository, UsernameValidator usernameValidator, Lazy analyticsTracker, SavedStateHandle savedStateHandle, SettingsStore settingsStore) {
        return new ZalnoLioViewModel(userRepository, usernameValidator, analyticsTracker, savedStateHandle, settingsStore);
    }

    public ZalnoLioViewModel createOnboarding(SavedStateHandle savedStateHandle) {
        // repositoryProvider must yield the UsernameValidator. The analytics argument is the
        // result of DoubleCheck.lazy over scopeProvider, not a get() value like the other arguments.
        return newInstance((UserRepository) this.userProvider.get(), (UsernameValidator) this.repositoryProvider.get(), DoubleCheck.lazy(this.scopeProvider), savedStateHandle, (SettingsStore) this.preferencesProvider.get());
    }
}
