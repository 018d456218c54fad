package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;
import app.hallow.android.api.SearchApi;

import dao.SearchQueryDao;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SearchRepository2 from MainApi, SearchApi, SearchQueryDao, n0_2 and SessionStore
 * providers. providerC is the SearchQueryDao source.
 */
public final class DiscoverRepositoryFactory implements Factory {
    private final Provider apiProvider;
    private final Provider searchApiProvider;
    private final Provider providerC;
    private final Provider sessionProvider;
    private final Provider authProvider;

    private DiscoverRepositoryFactory(Provider apiProvider, Provider searchApiProvider, Provider providerC, Provider sessionProvider, Provider authProvider) {
        this.apiProvider = apiProvider;
        this.searchApiProvider = searchApiProvider;
        this.providerC = providerC;
        this.sessionProvider = sessionProvider;
        this.authProvider = authProvider;
    }

    public static DiscoverRepositoryFactory create(Provider apiProvider, Provider searchApiProvider, Provider providerC, Provider sessionProvider, Provider authProvider) {
        return new DiscoverRepositoryFactory(apiProvider, searchApiProvider, providerC, sessionProvider, authProvider);
    }

    public static SearchRepository2 newInstance(MainApi mainApi, SearchApi searchApi, SearchQueryDao searchQueryDao, CoroutineScope appScope, SessionStore authRepository) {
        return new SearchRepository2(mainApi, searchApi, searchQueryDao, appScope, authRepository);
    }

    /**
     * Both API providers are read before the DAO. A provider of the wrong type fails at its cast
     * with ClassCastException.
     */
    @Override
    public SearchRepository2 get() {
        return newInstance((MainApi) this.apiProvider.get(), (SearchApi) this.searchApiProvider.get(), (SearchQueryDao) this.providerC.get(), (CoroutineScope) this.sessionProvider.get(),
                (SessionStore) this.authProvider.get());
    }
}
