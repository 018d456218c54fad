/*
 * Dagger factory for PrayerSessionRepository. It keeps five providers from create() and reads them
 * only in get(). get() casts them in turn to MainApi, UserRepository, PrayerSessionDao,
 * CoroutineScope and StorageChecker and passes them to newInstance, and every call yields a new
 * repository.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;
import app.hallow.android.utilities.StorageChecker;

import app.database.event.PrayerSessionDao;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PrayerSessionRepository. userRepositoryProvider must yield a UserRepository and
 * prayerSessionDaoProvider a PrayerSessionDao; keep the create() argument order aligned with get().
 */
public final class FeedRepositoryFactory implements Factory {
    private final Provider apiProvider;
    /**
     * Supplies a UserRepository, so each get() here also runs that provider's own work to produce
     * one.
     */
    private final Provider userRepositoryProvider;
    private final Provider prayerSessionDaoProvider;
    private final Provider appScopeProvider;
    /**
     * Yields the StorageChecker passed last to the constructor.
     */
    private final Provider storageCheckerProvider;

    private FeedRepositoryFactory(Provider apiProvider, Provider userRepositoryProvider, Provider prayerSessionDaoProvider, Provider appScopeProvider, Provider storageCheckerProvider) {
        this.apiProvider = apiProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.prayerSessionDaoProvider = prayerSessionDaoProvider;
        this.appScopeProvider = appScopeProvider;
        this.storageCheckerProvider = storageCheckerProvider;
    }

    public static FeedRepositoryFactory create(Provider apiProvider, Provider userRepositoryProvider, Provider prayerSessionDaoProvider, Provider appScopeProvider, Provider storageCheckerProvider) {
        return new FeedRepositoryFactory(apiProvider, userRepositoryProvider, prayerSessionDaoProvider, appScopeProvider, storageCheckerProvider);
    }

    /**
     * This is a plain constructor call with no checks; null arguments are forwarded as they are.
     */
    public static PrayerSessionRepository newInstance(MainApi mainApi, UserRepository userRepository, PrayerSessionDao prayerSessionDao, CoroutineScope appScope, StorageChecker storageChecker) {
        return new PrayerSessionRepository(mainApi, userRepository, prayerSessionDao, appScope, storageChecker);
    }

    @Override
    public PrayerSessionRepository get() {
        return newInstance((MainApi) this.apiProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (PrayerSessionDao) this.prayerSessionDaoProvider.get(), (CoroutineScope) this.appScopeProvider.get(),
                (StorageChecker) this.storageCheckerProvider.get());
    }
}
