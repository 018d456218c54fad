/*
 * Produces FriendsRepository objects from the MainApi and a SettingsStore. get() resolves both
 * providers on every call and hands them to newInstance, so a new repository comes back each time.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainApiUserFactory implements Factory<FriendsRepository> {
  private final Provider<MainApi> apiProvider;

  /**
   * Supplies a SettingsStore, not the SessionStore taken by the neighbouring factories; it is the
   * second constructor argument.
   */
  private final Provider<SettingsStore> userSessionRepositoryProvider;

  private MainApiUserFactory(Provider<MainApi> apiProvider,
      Provider<SettingsStore> userSessionRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.userSessionRepositoryProvider = userSessionRepositoryProvider;
  }

  @Override
  public FriendsRepository get() {
    return newInstance(apiProvider.get(), userSessionRepositoryProvider.get());
  }

  public static MainApiUserFactory create(Provider<MainApi> apiProvider,
      Provider<SettingsStore> userSessionRepositoryProvider) {
    return new MainApiUserFactory(apiProvider, userSessionRepositoryProvider);
  }

  public static FriendsRepository newInstance(MainApi api, SettingsStore userSessionRepository) {
    return new FriendsRepository(api, userSessionRepository);
  }
}
