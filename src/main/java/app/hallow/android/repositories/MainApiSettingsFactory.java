/*
 * Wires CollectionRepository objects to the MainApi and the SessionStore. get() resolves both
 * providers in that order and passes them to newInstance.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Despite its name, this produces a CollectionRepository from the MainApi and the
 * SessionStore. A new repository is created on each get().
 */
public final class MainApiSettingsFactory implements Factory<CollectionRepository> {
  private final Provider<MainApi> apiProvider;

  /**
   * Holds the SessionStore provider, whose value is the second CollectionRepository constructor
   * argument.
   */
  private final Provider<SessionStore> settingsRepositoryProvider;

  private MainApiSettingsFactory(Provider<MainApi> apiProvider,
      Provider<SessionStore> settingsRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public CollectionRepository get() {
    return newInstance(apiProvider.get(), settingsRepositoryProvider.get());
  }

  public static MainApiSettingsFactory create(Provider<MainApi> apiProvider,
      Provider<SessionStore> settingsRepositoryProvider) {
    return new MainApiSettingsFactory(apiProvider, settingsRepositoryProvider);
  }

  /**
   * Direct construction path for callers already holding both dependencies, with the same argument
   * order as get().
   */
  public static CollectionRepository newInstance(MainApi api, SessionStore settings) {
    return new CollectionRepository(api, settings);
  }
}
