/*
 * Wires a SearchRepository to the BibleService, the SessionStore and a SearchQueryDao. create()
 * captures the providers, and get() resolves all three on each call, in constructor order, then
 * forwards to newInstance.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.services.BibleService;

import dao.SearchQueryDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a SearchRepository from the BibleService, the SessionStore and the SearchQueryDao.
 * A new repository is built on every get().
 */
public final class BibleServiceSettingsFactory implements Factory<SearchRepository> {
  private final Provider<BibleService> bibleServiceProvider;

  private final Provider<SessionStore> settingsRepositoryProvider;

  /**
   * Supplies the SearchQueryDao, the third constructor argument after the service and the session
   * store.
   */
  private final Provider<SearchQueryDao> localDataProvider;

  private BibleServiceSettingsFactory(Provider<BibleService> bibleServiceProvider,
      Provider<SessionStore> settingsRepositoryProvider,
      Provider<SearchQueryDao> localDataProvider) {
    this.bibleServiceProvider = bibleServiceProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.localDataProvider = localDataProvider;
  }

  @Override
  public SearchRepository get() {
    // Resolution order matches the SearchRepository constructor. A provider that builds on demand
    // is invoked once per get().
    return newInstance(bibleServiceProvider.get(), settingsRepositoryProvider.get(), localDataProvider.get());
  }

  public static BibleServiceSettingsFactory create(Provider<BibleService> bibleServiceProvider,
      Provider<SessionStore> settingsRepositoryProvider,
      Provider<SearchQueryDao> localDataProvider) {
    return new BibleServiceSettingsFactory(bibleServiceProvider, settingsRepositoryProvider, localDataProvider);
  }

  /**
   * Usable without providers when the three dependencies are already at hand.
   */
  public static SearchRepository newInstance(BibleService bibleService,
      SessionStore settingsRepository, SearchQueryDao localData) {
    return new SearchRepository(bibleService, settingsRepository, localData);
  }
}
