/*
 * Supplies NotificationTokenRepository objects. create() captures the MainApi and SessionStore
 * providers, and get() resolves both on each call and constructs the repository through
 * newInstance.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a NotificationTokenRepository from the MainApi and the SessionStore. A new one is
 * created per get().
 */
public final class MainApiSettingsRepositoryFactory implements Factory<NotificationTokenRepository> {
  private final Provider<MainApi> apiProvider;

  private final Provider<SessionStore> settingsRepositoryProvider;

  private MainApiSettingsRepositoryFactory(Provider<MainApi> apiProvider,
      Provider<SessionStore> settingsRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public NotificationTokenRepository get() {
    // Api first, then session store, matching the constructor. The repository is new on each call,
    // while whether the two inputs are shared follows their providers' scope.
    return newInstance(apiProvider.get(), settingsRepositoryProvider.get());
  }

  public static MainApiSettingsRepositoryFactory create(Provider<MainApi> apiProvider,
      Provider<SessionStore> settingsRepositoryProvider) {
    return new MainApiSettingsRepositoryFactory(apiProvider, settingsRepositoryProvider);
  }

  public static NotificationTokenRepository newInstance(MainApi api,
      SessionStore settingsRepository) {
    return new NotificationTokenRepository(api, settingsRepository);
  }
}
