/*
 * Dagger factory that wires a PrayerRepository from a MainApi, StorageRepository, UserRepository,
 * ContentDao, CoroutineScope, HallowDatabase and SessionStore. Nothing is read when create() runs.
 * get() pulls one value from each provider, casts it and hands the seven values to newInstance,
 * producing a new repository each call.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;
import app.hallow.android.data.HallowDatabase;

import app.database.event.ContentDao;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PrayerRepository from seven Provider objects. They all share one type, so swapping two in
 * create() still compiles and only fails at the casts in get().
 */
public final class ContentRepositoryFactory implements Factory {
    private final Provider apiProvider;
    /**
     * Yields the StorageRepository. This provider and userRepositoryProvider each supply another
     * repository, so every get() here also runs whatever work those providers do to produce their
     * values.
     */
    private final Provider storageRepositoryProvider;
    private final Provider userRepositoryProvider;
    /**
     * Yields the ContentDao passed as prayerDao.
     */
    private final Provider prayerDaoProvider;
    private final Provider appScopeProvider;
    /**
     * Yields the HallowDatabase, passed sixth. The ContentDao arrives from its own provider and is
     * not taken from this database in this class.
     */
    private final Provider databaseProvider;
    private final Provider settingsRepositoryProvider;

    private ContentRepositoryFactory(Provider apiProvider, Provider storageRepositoryProvider, Provider userRepositoryProvider, Provider prayerDaoProvider, Provider appScopeProvider, Provider databaseProvider, Provider settingsRepositoryProvider) {
        this.apiProvider = apiProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.prayerDaoProvider = prayerDaoProvider;
        this.appScopeProvider = appScopeProvider;
        this.databaseProvider = databaseProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static ContentRepositoryFactory create(Provider apiProvider, Provider storageRepositoryProvider, Provider userRepositoryProvider, Provider prayerDaoProvider, Provider appScopeProvider, Provider databaseProvider, Provider settingsRepositoryProvider) {
        return new ContentRepositoryFactory(apiProvider, storageRepositoryProvider, userRepositoryProvider, prayerDaoProvider, appScopeProvider, databaseProvider, settingsRepositoryProvider);
    }

    /**
     * Arguments go to the PrayerRepository constructor in this exact order.
     */
    public static PrayerRepository newInstance(MainApi mainApi, StorageRepository storageRepository, UserRepository userRepository, ContentDao prayerDao, CoroutineScope appScope, HallowDatabase database, SessionStore settingsRepository) {
        return new PrayerRepository(mainApi, storageRepository, userRepository, prayerDao, appScope, database, settingsRepository);
    }

    @Override
    public PrayerRepository get() {
        // Providers are read left to right, so an exception from an earlier provider means later
        // ones are never read and no repository is built.
        return newInstance((MainApi) this.apiProvider.get(), (StorageRepository) this.storageRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (ContentDao) this.prayerDaoProvider.get(), (CoroutineScope) this.appScopeProvider.get(),
                (HallowDatabase) this.databaseProvider.get(), (SessionStore) this.settingsRepositoryProvider.get());
    }
}
