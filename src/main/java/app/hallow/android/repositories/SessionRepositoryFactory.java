/*
 * Dagger factory for QueueRepository. get() reads the scope and API providers in that order, casts
 * them and passes them to newInstance. No instance is cached, so each call returns a new
 * repository.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a QueueRepository from a CoroutineScope provider and a MainApi provider, which create() takes in
 * that order.
 */
public final class SessionRepositoryFactory implements Factory {
    private final Provider appScopeProvider;
    private final Provider apiProvider;

    private SessionRepositoryFactory(Provider appScopeProvider, Provider apiProvider) {
        this.appScopeProvider = appScopeProvider;
        this.apiProvider = apiProvider;
    }

    public static SessionRepositoryFactory create(Provider appScopeProvider, Provider apiProvider) {
        return new SessionRepositoryFactory(appScopeProvider, apiProvider);
    }

    /**
     * This can be used without the factory when both values are already in hand; the arguments go
     * straight to the constructor.
     */
    public static QueueRepository newInstance(CoroutineScope appScope, MainApi mainApi) {
        return new QueueRepository(appScope, mainApi);
    }

    @Override
    public QueueRepository get() {
        return newInstance((CoroutineScope) this.appScopeProvider.get(), (MainApi) this.apiProvider.get());
    }
}
