package ai;

import app.hallow.android.repositories.UserRepository;

import fa0.n0_2;

import y30.e_2;
import y30.k_2;

public final class ScreenViewModelFactory implements e_2 {
    private final k_2 repositoryProvider;
    private final k_2 handleProvider;

    private ScreenViewModelFactory(k_2 provider, k_2 provider2) {
        this.repositoryProvider = provider;
        this.handleProvider = provider2;
    }

    public static ScreenViewModelFactory create(k_2 provider, k_2 provider2) {
        return new ScreenViewModelFactory(provider, provider2);
    }

    public static BibleLanguageSwitchingSubcomponent newInstance(UserRepository userRepository, n0_2 scope) {
        return new BibleLanguageSwitchingSubcomponent(userRepository, scope);
    }

    @Override
    public BibleLanguageSwitchingSubcomponent get() {
        // Both providers are resolved on every call, so each get() builds a new subcomponent. A
        // provider value of the wrong type fails its cast.
        return newInstance((UserRepository) this.repositoryProvider.get(), (n0_2) this.handleProvider.get());
    }
}
