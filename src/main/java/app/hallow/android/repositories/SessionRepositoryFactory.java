package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import fa0.n0_2;

import y30.e_2;
import y30.k_2;

/**
 * Builds a QueueRepository from an n0_2 provider and a MainApi provider, which create() takes in
 * that order.
 */
public final class SessionRepositoryFactory implements e_2 {
    private final k_2 sessionProvider;
    private final k_2 apiProvider;

    private SessionRepositoryFactory(k_2 sessionProvider, k_2 apiProvider) {
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
    }

    public static SessionRepositoryFactory create(k_2 sessionProvider, k_2 apiProvider) {
        return new SessionRepositoryFactory(sessionProvider, apiProvider);
    }

    public static QueueRepository newInstance(n0_2 appScope, MainApi mainApi) {
        return new QueueRepository(appScope, mainApi);
    }

    /**
     * Each call returns a new QueueRepository. A provider of the wrong type fails at its cast.
     */
    @Override
    public QueueRepository get() {
        return newInstance((n0_2) this.sessionProvider.get(), (MainApi) this.apiProvider.get());
    }
}
