/*
 * Dagger factory that builds a UserRepository from six dependencies. create() stores the providers
 * without reading them. get() reads all six in constructor order and passes them through
 * newInstance. Every get() therefore yields a new UserRepository built from whatever the providers
 * return at that moment.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;
import app.hallow.android.utilities.UserPolicyStateHolder;

import app.database.event.UserDao;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a UserRepository. By position, appScopeProvider gives the CoroutineScope, imageUploaderProvider
 * an ImageUploader, userDaoProvider a UserDao, settingsRepositoryProvider a SessionStore and
 * userPolicyCheckerProvider a UserPolicyStateHolder.
 */
public final class CommunityRepositoryFactory implements Factory {
    private final Provider appScopeProvider;
    private final Provider imageUploaderProvider;
    /**
     * Supplies the MainApi, passed third to the UserRepository constructor.
     */
    private final Provider apiProvider;
    private final Provider userDaoProvider;
    private final Provider settingsRepositoryProvider;
    private final Provider userPolicyCheckerProvider;

    private CommunityRepositoryFactory(Provider appScopeProvider, Provider imageUploaderProvider, Provider apiProvider, Provider userDaoProvider, Provider settingsRepositoryProvider, Provider userPolicyCheckerProvider) {
        this.appScopeProvider = appScopeProvider;
        this.imageUploaderProvider = imageUploaderProvider;
        this.apiProvider = apiProvider;
        this.userDaoProvider = userDaoProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.userPolicyCheckerProvider = userPolicyCheckerProvider;
    }

    /**
     * Providers are matched to the fields by position. Since all share the raw Provider type,
     * passing them in the wrong order still compiles.
     */
    public static CommunityRepositoryFactory create(Provider appScopeProvider, Provider imageUploaderProvider, Provider apiProvider, Provider userDaoProvider, Provider settingsRepositoryProvider, Provider userPolicyCheckerProvider) {
        return new CommunityRepositoryFactory(appScopeProvider, imageUploaderProvider, apiProvider, userDaoProvider, settingsRepositoryProvider, userPolicyCheckerProvider);
    }

    public static UserRepository newInstance(CoroutineScope appScope, ImageUploader imageUploader, MainApi mainApi, UserDao userDao, SessionStore settingsRepository, UserPolicyStateHolder userPolicyChecker) {
        return new UserRepository(appScope, imageUploader, mainApi, userDao, settingsRepository, userPolicyChecker);
    }

    @Override
    public UserRepository get() {
        // Each provider is read once per call, in field order. A provider of the wrong type throws
        // ClassCastException at its cast, before the repository is constructed.
        return newInstance((CoroutineScope) this.appScopeProvider.get(), (ImageUploader) this.imageUploaderProvider.get(), (MainApi) this.apiProvider.get(), (UserDao) this.userDaoProvider.get(), (SessionStore) this.settingsRepositoryProvider.get(),
                (UserPolicyStateHolder) this.userPolicyCheckerProvider.get());
    }
}
