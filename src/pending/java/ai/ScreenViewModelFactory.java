/*
 * Dagger factory that builds a new BibleLanguageSwitchingSubcomponent on every get. It resolves a
 * UserRepository from the first provider and a CoroutineScope from the second at call time.
 */
package ai;

import app.hallow.android.repositories.UserRepository;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenViewModelFactory implements Factory {
    private final Provider repositoryProvider;
    private final Provider handleProvider;

    private ScreenViewModelFactory(Provider provider, Provider provider2) {
        this.repositoryProvider = provider;
        this.handleProvider = provider2;
    }

    public static ScreenViewModelFactory create(Provider provider, Provider provider2) {
        return new ScreenViewModelFactory(provider, provider2);
    }

    public static BibleLanguageSwitchingSubcomponent newInstance(UserRepository userRepository, CoroutineScope scope) {
        return new BibleLanguageSwitchingSubcomponent(userRepository, scope);
    }

    @Override
    public BibleLanguageSwitchingSubcomponent get() {
        // Both providers are resolved eagerly on each call, with no Lazy wrapper, and each cast
        // throws ClassCastException if a provider yields the wrong type.
        return newInstance((UserRepository) this.repositoryProvider.get(), (CoroutineScope) this.handleProvider.get());
    }
}
