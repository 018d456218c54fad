/*
 * Supplies BibleRepository2 instances. create() keeps three providers, and each get() resolves the
 * BibleService, the StorageRepository and the SessionStore, in that order, before constructing a
 * new repository through newInstance.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.services.BibleService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a BibleRepository2 from the BibleService, the StorageRepository and the
 * SessionStore. This is distinct from BibleRepository, which MainApiCoroutineSettingsFactory
 * builds on the MainApi.
 */
public final class BibleServiceFactory implements Factory<BibleRepository2> {
  private final Provider<BibleService> bibleServiceProvider;

  /**
   * Supplies the StorageRepository passed as the second constructor argument;
   * ScopeUtilitiesFactory is one producer of that type.
   */
  private final Provider<StorageRepository> utilityRepositoryProvider;

  private final Provider<SessionStore> settingsRepositoryProvider;

  private BibleServiceFactory(Provider<BibleService> bibleServiceProvider,
      Provider<StorageRepository> utilityRepositoryProvider,
      Provider<SessionStore> settingsRepositoryProvider) {
    this.bibleServiceProvider = bibleServiceProvider;
    this.utilityRepositoryProvider = utilityRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public BibleRepository2 get() {
    // Nothing is cached here, so whether repositories share the three dependencies depends on how
    // each provider is scoped.
    return newInstance(bibleServiceProvider.get(), utilityRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static BibleServiceFactory create(Provider<BibleService> bibleServiceProvider,
      Provider<StorageRepository> utilityRepositoryProvider,
      Provider<SessionStore> settingsRepositoryProvider) {
    return new BibleServiceFactory(bibleServiceProvider, utilityRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Direct construction path with the same argument order as get().
   */
  public static BibleRepository2 newInstance(BibleService bibleService,
      StorageRepository utilityRepository, SessionStore settingsRepository) {
    return new BibleRepository2(bibleService, utilityRepository, settingsRepository);
  }
}
