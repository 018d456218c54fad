/*
 * Dagger factory that wires an IntentionsRepository to a CoroutineScope, a MainApi and a
 * SessionStore. create() stores the providers, and get() reads them together, casts them and
 * forwards them to newInstance in that same order.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds an IntentionsRepository from three providers. Each get() call constructs a new
 * instance rather than returning a cached one.
 */
public final class MainRepositoryFactory implements Factory {
    private final Provider appScopeProvider;
    private final Provider apiProvider;
    private final Provider settingsRepositoryProvider;

    private MainRepositoryFactory(Provider appScopeProvider, Provider apiProvider, Provider settingsRepositoryProvider) {
        this.appScopeProvider = appScopeProvider;
        this.apiProvider = apiProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    /**
     * The argument order is scope, API, store, matching the fields. All three are raw Provider, so
     * a swap compiles and fails only at the casts in get().
     */
    public static MainRepositoryFactory create(Provider appScopeProvider, Provider apiProvider, Provider settingsRepositoryProvider) {
        return new MainRepositoryFactory(appScopeProvider, apiProvider, settingsRepositoryProvider);
    }

    public static IntentionsRepository newInstance(CoroutineScope appScope, MainApi mainApi, SessionStore settingsRepository) {
        return new IntentionsRepository(appScope, mainApi, settingsRepository);
    }

    @Override
    public IntentionsRepository get() {
        return newInstance((CoroutineScope) this.appScopeProvider.get(), (MainApi) this.apiProvider.get(), (SessionStore) this.settingsRepositoryProvider.get());
    }
}
