package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;
import app.hallow.android.utilities.StorageChecker;

import app.database.event.PrayerSessionDao;

import fa0.n0_2;

import y30.e_2;
import y30.k_2;

/**
 * Builds a PrayerSessionRepository. providerB must yield a UserRepository and providerC a
 * PrayerSessionDao. The generic field names give no hint of this, so keep the create() argument
 * order aligned with get().
 */
public final class FeedRepositoryFactory implements e_2 {
    private final k_2 apiProvider;
    private final k_2 providerB;
    private final k_2 providerC;
    private final k_2 sessionProvider;
    private final k_2 utilityProvider;

    private FeedRepositoryFactory(k_2 apiProvider, k_2 providerB, k_2 providerC, k_2 sessionProvider, k_2 utilityProvider) {
        this.apiProvider = apiProvider;
        this.providerB = providerB;
        this.providerC = providerC;
        this.sessionProvider = sessionProvider;
        this.utilityProvider = utilityProvider;
    }

    public static FeedRepositoryFactory create(k_2 apiProvider, k_2 providerB, k_2 providerC, k_2 sessionProvider, k_2 utilityProvider) {
        return new FeedRepositoryFactory(apiProvider, providerB, providerC, sessionProvider, utilityProvider);
    }

    public static PrayerSessionRepository newInstance(MainApi mainApi, UserRepository playerRepository, PrayerSessionDao prayerSessionDao, n0_2 appScope, StorageChecker storageChecker) {
        return new PrayerSessionRepository(mainApi, playerRepository, prayerSessionDao, appScope, storageChecker);
    }

    /**
     * The five providers are read left to right, and a new instance is returned on every call.
     */
    @Override
    public PrayerSessionRepository get() {
        return newInstance((MainApi) this.apiProvider.get(), (UserRepository) this.providerB.get(), (PrayerSessionDao) this.providerC.get(), (n0_2) this.sessionProvider.get(),
                (StorageChecker) this.utilityProvider.get());
    }
}
