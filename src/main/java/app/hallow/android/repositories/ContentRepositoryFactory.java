package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;
import app.hallow.android.data.HallowDatabase;

import app.database.event.ContentDao;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PrayerRepository from seven k_2 providers. They all share one type, so swapping two in
 * create() still compiles and only fails at the casts in get().
 */
public final class ContentRepositoryFactory implements Factory {
    private final Provider apiProvider;
    private final Provider settingsProvider;
    private final Provider playerProvider;
    private final Provider feedProvider;
    private final Provider sessionProvider;
    private final Provider databaseProvider;
    private final Provider authProvider;

    private ContentRepositoryFactory(Provider apiProvider, Provider settingsProvider, Provider playerProvider, Provider feedProvider, Provider sessionProvider, Provider databaseProvider, Provider authProvider) {
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
        this.playerProvider = playerProvider;
        this.feedProvider = feedProvider;
        this.sessionProvider = sessionProvider;
        this.databaseProvider = databaseProvider;
        this.authProvider = authProvider;
    }

    public static ContentRepositoryFactory create(Provider apiProvider, Provider settingsProvider, Provider playerProvider, Provider feedProvider, Provider sessionProvider, Provider databaseProvider, Provider authProvider) {
        return new ContentRepositoryFactory(apiProvider, settingsProvider, playerProvider, feedProvider, sessionProvider, databaseProvider, authProvider);
    }

    /**
     * Arguments go to the PrayerRepository constructor in this exact order. Match them by declared
     * type rather than by parameter name, since the two differ.
     */
    public static PrayerRepository newInstance(MainApi mainApi, StorageRepository settingsRepository, UserRepository playerRepository, ContentDao contentCache, CoroutineScope appScope, HallowDatabase database, SessionStore authRepository) {
        return new PrayerRepository(mainApi, settingsRepository, playerRepository, contentCache, appScope, database, authRepository);
    }

    /**
     * Every call reads all seven providers and returns a new PrayerRepository.
     */
    @Override
    public PrayerRepository get() {
        return newInstance((MainApi) this.apiProvider.get(), (StorageRepository) this.settingsProvider.get(), (UserRepository) this.playerProvider.get(), (ContentDao) this.feedProvider.get(), (CoroutineScope) this.sessionProvider.get(),
                (HallowDatabase) this.databaseProvider.get(), (SessionStore) this.authProvider.get());
    }
}
