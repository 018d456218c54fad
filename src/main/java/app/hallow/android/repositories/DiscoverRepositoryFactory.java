package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;
import app.hallow.android.api.SearchApi;

import dao.SearchQueryDao;

import fa0.n0_2;

import y30.e_2;
import y30.k_2;

/**
 * Builds a SearchRepository2 from MainApi, SearchApi, SearchQueryDao, n0_2 and SessionStore
 * providers. providerC is the SearchQueryDao source.
 */
public final class DiscoverRepositoryFactory implements e_2 {
    private final k_2 apiProvider;
    private final k_2 searchApiProvider;
    private final k_2 providerC;
    private final k_2 sessionProvider;
    private final k_2 authProvider;

    private DiscoverRepositoryFactory(k_2 apiProvider, k_2 searchApiProvider, k_2 providerC, k_2 sessionProvider, k_2 authProvider) {
        this.apiProvider = apiProvider;
        this.searchApiProvider = searchApiProvider;
        this.providerC = providerC;
        this.sessionProvider = sessionProvider;
        this.authProvider = authProvider;
    }

    public static DiscoverRepositoryFactory create(k_2 apiProvider, k_2 searchApiProvider, k_2 providerC, k_2 sessionProvider, k_2 authProvider) {
        return new DiscoverRepositoryFactory(apiProvider, searchApiProvider, providerC, sessionProvider, authProvider);
    }

    public static SearchRepository2 newInstance(MainApi mainApi, SearchApi searchApi, SearchQueryDao searchQueryDao, n0_2 appScope, SessionStore authRepository) {
        return new SearchRepository2(mainApi, searchApi, searchQueryDao, appScope, authRepository);
    }

    /**
     * Both API providers are read before the DAO. A provider of the wrong type fails at its cast
     * with ClassCastException.
     */
    @Override
    public SearchRepository2 get() {
        return newInstance((MainApi) this.apiProvider.get(), (SearchApi) this.searchApiProvider.get(), (SearchQueryDao) this.providerC.get(), (n0_2) this.sessionProvider.get(),
                (SessionStore) this.authProvider.get());
    }
}
