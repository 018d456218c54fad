package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;
import app.hallow.android.utilities.UserPolicyStateHolder;

import app.database.event.UserDao;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a UserRepository. By position, sessionProvider gives the n0_2, providerB an
 * ImageUploader, providerD a UserDao, authProvider a SessionStore and utilityProvider a
 * UserPolicyStateHolder.
 */
public final class CommunityRepositoryFactory implements Factory {
    private final Provider sessionProvider;
    private final Provider providerB;
    private final Provider apiProvider;
    private final Provider providerD;
    private final Provider authProvider;
    private final Provider utilityProvider;

    private CommunityRepositoryFactory(Provider sessionProvider, Provider providerB, Provider apiProvider, Provider providerD, Provider authProvider, Provider utilityProvider) {
        this.sessionProvider = sessionProvider;
        this.providerB = providerB;
        this.apiProvider = apiProvider;
        this.providerD = providerD;
        this.authProvider = authProvider;
        this.utilityProvider = utilityProvider;
    }

    public static CommunityRepositoryFactory create(Provider sessionProvider, Provider providerB, Provider apiProvider, Provider providerD, Provider authProvider, Provider utilityProvider) {
        return new CommunityRepositoryFactory(sessionProvider, providerB, apiProvider, providerD, authProvider, utilityProvider);
    }

    public static UserRepository newInstance(CoroutineScope appScope, ImageUploader imageUploader, MainApi mainApi, UserDao userDao, SessionStore authRepository, UserPolicyStateHolder userPolicyStateHolder) {
        return new UserRepository(appScope, imageUploader, mainApi, userDao, authRepository, userPolicyStateHolder);
    }

    /**
     * A provider of the wrong type fails at its cast with ClassCastException. A null result passes
     * the cast unchanged.
     */
    @Override
    public UserRepository get() {
        return newInstance((CoroutineScope) this.sessionProvider.get(), (ImageUploader) this.providerB.get(), (MainApi) this.apiProvider.get(), (UserDao) this.providerD.get(), (SessionStore) this.authProvider.get(),
                (UserPolicyStateHolder) this.utilityProvider.get());
    }
}
