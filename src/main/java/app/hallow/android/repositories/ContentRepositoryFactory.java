package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;
import app.hallow.android.data.HallowDatabase;

import app.database.event.ContentDao;

import fa0.n0_2;

import y30.e_2;
import y30.k_2;

/**
 * Builds a PrayerRepository from seven k_2 providers. They all share one type, so swapping two in
 * create() still compiles and only fails at the casts in get().
 */
public final class ContentRepositoryFactory implements e_2 {
    private final k_2 apiProvider;
    private final k_2 settingsProvider;
    private final k_2 playerProvider;
    private final k_2 feedProvider;
    private final k_2 sessionProvider;
    private final k_2 databaseProvider;
    private final k_2 authProvider;

    private ContentRepositoryFactory(k_2 apiProvider, k_2 settingsProvider, k_2 playerProvider, k_2 feedProvider, k_2 sessionProvider, k_2 databaseProvider, k_2 authProvider) {
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
        this.playerProvider = playerProvider;
        this.feedProvider = feedProvider;
        this.sessionProvider = sessionProvider;
        this.databaseProvider = databaseProvider;
        this.authProvider = authProvider;
    }

    public static ContentRepositoryFactory create(k_2 apiProvider, k_2 settingsProvider, k_2 playerProvider, k_2 feedProvider, k_2 sessionProvider, k_2 databaseProvider, k_2 authProvider) {
        return new ContentRepositoryFactory(apiProvider, settingsProvider, playerProvider, feedProvider, sessionProvider, databaseProvider, authProvider);
    }

    /**
     * Arguments go to the PrayerRepository constructor in this exact order. Match them by declared
     * type rather than by parameter name, since the two differ.
     */
    public static PrayerRepository newInstance(MainApi mainApi, StorageRepository settingsRepository, UserRepository playerRepository, ContentDao contentCache, n0_2 appScope, HallowDatabase database, SessionStore authRepository) {
        return new PrayerRepository(mainApi, settingsRepository, playerRepository, contentCache, appScope, database, authRepository);
    }

    /**
     * Every call reads all seven providers and returns a new PrayerRepository.
     */
    @Override
    public PrayerRepository get() {
        return newInstance((MainApi) this.apiProvider.get(), (StorageRepository) this.settingsProvider.get(), (UserRepository) this.playerProvider.get(), (ContentDao) this.feedProvider.get(), (n0_2) this.sessionProvider.get(),
                (HallowDatabase) this.databaseProvider.get(), (SessionStore) this.authProvider.get());
    }
}
