package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;
import app.hallow.android.utilities.StorageChecker;

import app.database.event.PrayerSessionDao;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PrayerSessionRepository. providerB must yield a UserRepository and providerC a
 * PrayerSessionDao. The generic field names give no hint of this, so keep the create() argument
 * order aligned with get().
 */
public final class FeedRepositoryFactory implements Factory {
    private final Provider apiProvider;
    private final Provider providerB;
    private final Provider providerC;
    private final Provider sessionProvider;
    private final Provider utilityProvider;

    private FeedRepositoryFactory(Provider apiProvider, Provider providerB, Provider providerC, Provider sessionProvider, Provider utilityProvider) {
        this.apiProvider = apiProvider;
        this.providerB = providerB;
        this.providerC = providerC;
        this.sessionProvider = sessionProvider;
        this.utilityProvider = utilityProvider;
    }

    public static FeedRepositoryFactory create(Provider apiProvider, Provider providerB, Provider providerC, Provider sessionProvider, Provider utilityProvider) {
        return new FeedRepositoryFactory(apiProvider, providerB, providerC, sessionProvider, utilityProvider);
    }

    public static PrayerSessionRepository newInstance(MainApi mainApi, UserRepository playerRepository, PrayerSessionDao prayerSessionDao, CoroutineScope appScope, StorageChecker storageChecker) {
        return new PrayerSessionRepository(mainApi, playerRepository, prayerSessionDao, appScope, storageChecker);
    }

    /**
     * The five providers are read left to right, and a new instance is returned on every call.
     */
    @Override
    public PrayerSessionRepository get() {
        return newInstance((MainApi) this.apiProvider.get(), (UserRepository) this.providerB.get(), (PrayerSessionDao) this.providerC.get(), (CoroutineScope) this.sessionProvider.get(),
                (StorageChecker) this.utilityProvider.get());
    }
}
