/*
 * Dagger factory for SearchRepository2. create() keeps five providers. get() reads each one once,
 * casts it to the type newInstance expects and builds a new SearchRepository2, so two get() calls
 * give two separate repositories.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;
import app.hallow.android.api.SearchApi;

import dao.SearchQueryDao;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SearchRepository2 from MainApi, SearchApi, SearchQueryDao, CoroutineScope and SessionStore
 * providers.
 */
public final class DiscoverRepositoryFactory implements Factory {
    private final Provider apiProvider;
    private final Provider searchApiProvider;
    /**
     * Yields the SearchQueryDao passed third to the constructor.
     */
    private final Provider searchQueryDaoProvider;
    private final Provider appScopeProvider;
    private final Provider settingsRepositoryProvider;

    private DiscoverRepositoryFactory(Provider apiProvider, Provider searchApiProvider, Provider searchQueryDaoProvider, Provider appScopeProvider, Provider settingsRepositoryProvider) {
        this.apiProvider = apiProvider;
        this.searchApiProvider = searchApiProvider;
        this.searchQueryDaoProvider = searchQueryDaoProvider;
        this.appScopeProvider = appScopeProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    /**
     * The order here must follow the fields and the constructor: MainApi, SearchApi,
     * SearchQueryDao, CoroutineScope, then SessionStore. The raw Provider type lets a swapped pair
     * compile.
     */
    public static DiscoverRepositoryFactory create(Provider apiProvider, Provider searchApiProvider, Provider searchQueryDaoProvider, Provider appScopeProvider, Provider settingsRepositoryProvider) {
        return new DiscoverRepositoryFactory(apiProvider, searchApiProvider, searchQueryDaoProvider, appScopeProvider, settingsRepositoryProvider);
    }

    public static SearchRepository2 newInstance(MainApi mainApi, SearchApi searchApi, SearchQueryDao searchQueryDao, CoroutineScope appScope, SessionStore settingsRepository) {
        return new SearchRepository2(mainApi, searchApi, searchQueryDao, appScope, settingsRepository);
    }

    @Override
    public SearchRepository2 get() {
        // If any provider throws, no repository is built and the exception reaches the caller of
        // get().
        return newInstance((MainApi) this.apiProvider.get(), (SearchApi) this.searchApiProvider.get(), (SearchQueryDao) this.searchQueryDaoProvider.get(), (CoroutineScope) this.appScopeProvider.get(),
                (SessionStore) this.settingsRepositoryProvider.get());
    }
}
