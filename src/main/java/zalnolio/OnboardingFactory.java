package zalnolio;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.SettingsStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.community.onboarding.shortened.ZalnoLioViewModel;

import notifications.UsernameValidator;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * This is not a provider itself. It needs a SavedStateHandle for each view model, which callers
 * pass to createOnboarding. All other dependencies come from the stored providers.
 */
public final class OnboardingFactory {
    private final k_2 userProvider;

    private final k_2 repositoryProvider;

    private final k_2 scopeProvider;

    private final k_2 preferencesProvider;

    private OnboardingFactory(k_2 provider, k_2 provider2, k_2 provider3, k_2 provider4) {
        this.userProvider = provider;
        this.repositoryProvider = provider2;
        this.scopeProvider = provider3;
        this.preferencesProvider = provider4;
    }

    public static OnboardingFactory create(k_2 provider, k_2 provider2, k_2 provider3, k_2 provider4) {
        return new OnboardingFactory(provider, provider2, provider3, provider4);
    }

    public static ZalnoLioViewModel newInstance(UserRepository userRepository, UsernameValidator usernameValidator, a_2 analyticsTracker, SavedStateHandle savedStateHandle, SettingsStore settingsStore) {
        return new ZalnoLioViewModel(userRepository, usernameValidator, analyticsTracker, savedStateHandle, settingsStore);
    }

    public ZalnoLioViewModel createOnboarding(SavedStateHandle savedStateHandle) {
        // repositoryProvider must yield the UsernameValidator. The analytics argument is the
        // result of d_2.b over scopeProvider, not a get() value like the other arguments.
        return newInstance((UserRepository) this.userProvider.get(), (UsernameValidator) this.repositoryProvider.get(), d_2.b(this.scopeProvider), savedStateHandle, (SettingsStore) this.preferencesProvider.get());
    }
}
