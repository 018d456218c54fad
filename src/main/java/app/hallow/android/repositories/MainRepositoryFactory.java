package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds an IntentionsRepository from three k_2 providers. Each get() call constructs a new
 * instance rather than returning a cached one.
 */
public final class MainRepositoryFactory implements Factory {
    private final Provider sessionProvider;
    private final Provider apiProvider;
    private final Provider authProvider;

    private MainRepositoryFactory(Provider sessionProvider, Provider apiProvider, Provider authProvider) {
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.authProvider = authProvider;
    }

    public static MainRepositoryFactory create(Provider sessionProvider, Provider apiProvider, Provider authProvider) {
        return new MainRepositoryFactory(sessionProvider, apiProvider, authProvider);
    }

    public static IntentionsRepository newInstance(CoroutineScope appScope, MainApi mainApi, SessionStore authRepository) {
        return new IntentionsRepository(appScope, mainApi, authRepository);
    }

    /**
     * Providers are read left to right, in constructor order. A provider yielding another type
     * fails here with ClassCastException, while a null result passes the cast unchanged.
     */
    @Override
    public IntentionsRepository get() {
        return newInstance((CoroutineScope) this.sessionProvider.get(), (MainApi) this.apiProvider.get(), (SessionStore) this.authProvider.get());
    }
}
