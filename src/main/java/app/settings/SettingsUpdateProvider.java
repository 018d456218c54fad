/*
 * Builds a WinbackViewModel from a UserRepository and a SessionStore. get() resolves both sources
 * in that order and passes them to provideUpdate, which calls the constructor. Every get() yields
 * a new view model.
 */
package app.settings;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsUpdateProvider implements Factory {
  private final Provider repositoryProvider;

  private final Provider sessionProvider;

  private SettingsUpdateProvider(Provider repositoryProvider,
      Provider sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public WinbackViewModel get() {
    // repositoryProvider must yield a UserRepository and sessionProvider a SessionStore, or
    // the cast throws.
    return provideUpdate((UserRepository) repositoryProvider.get(), (SessionStore) sessionProvider.get());
  }

  public static SettingsUpdateProvider create(Provider repositoryProvider,
      Provider sessionProvider) {
    return new SettingsUpdateProvider(repositoryProvider, sessionProvider);
  }

  /**
   * Callers can use this without providers when both dependencies are already at hand.
   */
  public static WinbackViewModel provideUpdate(UserRepository repository,
      SessionStore session) {
    return new WinbackViewModel(repository, session);
  }
}
