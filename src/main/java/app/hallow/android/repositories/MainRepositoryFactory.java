package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import fa0.n0_2;

import y30.e_2;
import y30.k_2;

/**
 * Builds an IntentionsRepository from three k_2 providers. Each get() call constructs a new
 * instance rather than returning a cached one.
 */
public final class MainRepositoryFactory implements e_2 {
    private final k_2 sessionProvider;
    private final k_2 apiProvider;
    private final k_2 authProvider;

    private MainRepositoryFactory(k_2 sessionProvider, k_2 apiProvider, k_2 authProvider) {
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.authProvider = authProvider;
    }

    public static MainRepositoryFactory create(k_2 sessionProvider, k_2 apiProvider, k_2 authProvider) {
        return new MainRepositoryFactory(sessionProvider, apiProvider, authProvider);
    }

    public static IntentionsRepository newInstance(n0_2 appScope, MainApi mainApi, SessionStore authRepository) {
        return new IntentionsRepository(appScope, mainApi, authRepository);
    }

    /**
     * Providers are read left to right, in constructor order. A provider yielding another type
     * fails here with ClassCastException, while a null result passes the cast unchanged.
     */
    @Override
    public IntentionsRepository get() {
        return newInstance((n0_2) this.sessionProvider.get(), (MainApi) this.apiProvider.get(), (SessionStore) this.authProvider.get());
    }
}
