package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;
import app.hallow.android.utilities.UserPolicyStateHolder;

import app.database.event.UserDao;

import fa0.n0_2;

import y30.e_2;
import y30.k_2;

/**
 * Builds a UserRepository. By position, sessionProvider gives the n0_2, providerB an
 * ImageUploader, providerD a UserDao, authProvider a SessionStore and utilityProvider a
 * UserPolicyStateHolder.
 */
public final class CommunityRepositoryFactory implements e_2 {
    private final k_2 sessionProvider;
    private final k_2 providerB;
    private final k_2 apiProvider;
    private final k_2 providerD;
    private final k_2 authProvider;
    private final k_2 utilityProvider;

    private CommunityRepositoryFactory(k_2 sessionProvider, k_2 providerB, k_2 apiProvider, k_2 providerD, k_2 authProvider, k_2 utilityProvider) {
        this.sessionProvider = sessionProvider;
        this.providerB = providerB;
        this.apiProvider = apiProvider;
        this.providerD = providerD;
        this.authProvider = authProvider;
        this.utilityProvider = utilityProvider;
    }

    public static CommunityRepositoryFactory create(k_2 sessionProvider, k_2 providerB, k_2 apiProvider, k_2 providerD, k_2 authProvider, k_2 utilityProvider) {
        return new CommunityRepositoryFactory(sessionProvider, providerB, apiProvider, providerD, authProvider, utilityProvider);
    }

    public static UserRepository newInstance(n0_2 appScope, ImageUploader imageUploader, MainApi mainApi, UserDao userDao, SessionStore authRepository, UserPolicyStateHolder userPolicyStateHolder) {
        return new UserRepository(appScope, imageUploader, mainApi, userDao, authRepository, userPolicyStateHolder);
    }

    /**
     * A provider of the wrong type fails at its cast with ClassCastException. A null result passes
     * the cast unchanged.
     */
    @Override
    public UserRepository get() {
        return newInstance((n0_2) this.sessionProvider.get(), (ImageUploader) this.providerB.get(), (MainApi) this.apiProvider.get(), (UserDao) this.providerD.get(), (SessionStore) this.authProvider.get(),
                (UserPolicyStateHolder) this.utilityProvider.get());
    }
}
