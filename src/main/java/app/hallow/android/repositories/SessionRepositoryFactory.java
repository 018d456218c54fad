package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a QueueRepository from an n0_2 provider and a MainApi provider, which create() takes in
 * that order.
 */
public final class SessionRepositoryFactory implements Factory {
    private final Provider sessionProvider;
    private final Provider apiProvider;

    private SessionRepositoryFactory(Provider sessionProvider, Provider apiProvider) {
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
    }

    public static SessionRepositoryFactory create(Provider sessionProvider, Provider apiProvider) {
        return new SessionRepositoryFactory(sessionProvider, apiProvider);
    }

    public static QueueRepository newInstance(CoroutineScope appScope, MainApi mainApi) {
        return new QueueRepository(appScope, mainApi);
    }

    /**
     * Each call returns a new QueueRepository. A provider of the wrong type fails at its cast.
     */
    @Override
    public QueueRepository get() {
        return newInstance((CoroutineScope) this.sessionProvider.get(), (MainApi) this.apiProvider.get());
    }
}
