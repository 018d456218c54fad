package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a CommunityRepository from an n0_2, a MainApi and a SessionStore provider, in that order.
 */
public final class ProfileRepositoryFactory implements Factory {
    private final Provider sessionProvider;
    private final Provider apiProvider;
    private final Provider authProvider;

    private ProfileRepositoryFactory(Provider sessionProvider, Provider apiProvider, Provider authProvider) {
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.authProvider = authProvider;
    }

    public static ProfileRepositoryFactory create(Provider sessionProvider, Provider apiProvider, Provider authProvider) {
        return new ProfileRepositoryFactory(sessionProvider, apiProvider, authProvider);
    }

    public static CommunityRepository newInstance(CoroutineScope appScope, MainApi mainApi, SessionStore authRepository) {
        return new CommunityRepository(appScope, mainApi, authRepository);
    }

    /**
     * Each call reads all three providers and returns a new CommunityRepository.
     */
    @Override
    public CommunityRepository get() {
        return newInstance((CoroutineScope) this.sessionProvider.get(), (MainApi) this.apiProvider.get(), (SessionStore) this.authProvider.get());
    }
}
