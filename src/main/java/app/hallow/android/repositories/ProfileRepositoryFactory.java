/*
 * Dagger factory for CommunityRepository. create() keeps the three providers. get() reads them in
 * field order, casts them to CoroutineScope, MainApi and SessionStore and hands them to
 * newInstance, building a new repository on every call.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a CommunityRepository from a CoroutineScope, a MainApi and a SessionStore provider, in that order.
 */
public final class ProfileRepositoryFactory implements Factory {
    private final Provider appScopeProvider;
    private final Provider apiProvider;
    private final Provider settingsRepositoryProvider;

    private ProfileRepositoryFactory(Provider appScopeProvider, Provider apiProvider, Provider settingsRepositoryProvider) {
        this.appScopeProvider = appScopeProvider;
        this.apiProvider = apiProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static ProfileRepositoryFactory create(Provider appScopeProvider, Provider apiProvider, Provider settingsRepositoryProvider) {
        return new ProfileRepositoryFactory(appScopeProvider, apiProvider, settingsRepositoryProvider);
    }

    public static CommunityRepository newInstance(CoroutineScope appScope, MainApi mainApi, SessionStore settingsRepository) {
        return new CommunityRepository(appScope, mainApi, settingsRepository);
    }

    @Override
    public CommunityRepository get() {
        // A provider returning the wrong type throws ClassCastException here, before the
        // CommunityRepository constructor runs. By then the providers read earlier have already
        // been called.
        return newInstance((CoroutineScope) this.appScopeProvider.get(), (MainApi) this.apiProvider.get(), (SessionStore) this.settingsRepositoryProvider.get());
    }
}
