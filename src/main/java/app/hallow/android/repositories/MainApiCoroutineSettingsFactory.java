/*
 * Supplies BibleRepository objects. get() resolves the MainApi, StorageRepository and SessionStore
 * providers in turn and passes them to newInstance. Its three inputs differ from
 * BibleServiceFactory's only in the first, which is the MainApi where that factory takes the
 * BibleService.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Despite its name, this takes no CoroutineScope. It produces a BibleRepository from the MainApi,
 * the StorageRepository and the SessionStore, new on each get().
 */
public final class MainApiCoroutineSettingsFactory implements Factory<BibleRepository> {
  private final Provider<MainApi> apiProvider;

  /**
   * Supplies the StorageRepository, passed second to the BibleRepository constructor.
   */
  private final Provider<StorageRepository> utilityRepositoryProvider;

  private final Provider<SessionStore> settingsRepositoryProvider;

  private MainApiCoroutineSettingsFactory(Provider<MainApi> apiProvider,
      Provider<StorageRepository> utilityRepositoryProvider,
      Provider<SessionStore> settingsRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.utilityRepositoryProvider = utilityRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public BibleRepository get() {
    // Nothing is cached, so every get() yields a new BibleRepository; shared dependencies come
    // only from how the providers are scoped.
    return newInstance(apiProvider.get(), utilityRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static MainApiCoroutineSettingsFactory create(Provider<MainApi> apiProvider,
      Provider<StorageRepository> utilityRepositoryProvider,
      Provider<SessionStore> settingsRepositoryProvider) {
    return new MainApiCoroutineSettingsFactory(apiProvider, utilityRepositoryProvider, settingsRepositoryProvider);
  }

  public static BibleRepository newInstance(MainApi api, StorageRepository utilityRepository,
      SessionStore settingsRepository) {
    return new BibleRepository(api, utilityRepository, settingsRepository);
  }
}
