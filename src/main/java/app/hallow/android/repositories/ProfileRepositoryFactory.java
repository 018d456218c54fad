package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import fa0.n0_2;

import y30.e_2;
import y30.k_2;

/**
 * Builds a CommunityRepository from an n0_2, a MainApi and a SessionStore provider, in that order.
 */
public final class ProfileRepositoryFactory implements e_2 {
    private final k_2 sessionProvider;
    private final k_2 apiProvider;
    private final k_2 authProvider;

    private ProfileRepositoryFactory(k_2 sessionProvider, k_2 apiProvider, k_2 authProvider) {
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.authProvider = authProvider;
    }

    public static ProfileRepositoryFactory create(k_2 sessionProvider, k_2 apiProvider, k_2 authProvider) {
        return new ProfileRepositoryFactory(sessionProvider, apiProvider, authProvider);
    }

    public static CommunityRepository newInstance(n0_2 appScope, MainApi mainApi, SessionStore authRepository) {
        return new CommunityRepository(appScope, mainApi, authRepository);
    }

    /**
     * Each call reads all three providers and returns a new CommunityRepository.
     */
    @Override
    public CommunityRepository get() {
        return newInstance((n0_2) this.sessionProvider.get(), (MainApi) this.apiProvider.get(), (SessionStore) this.authProvider.get());
    }
}
