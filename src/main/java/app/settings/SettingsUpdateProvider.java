package app.settings;

import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.repositories.UserRepository;

import y30.e_2;
import y30.k_2;

/**
 * Builds a new WinbackViewModel from the user and settings repositories on each get().
 */
public final class SettingsUpdateProvider implements e_2 {
  private final k_2 repositoryProvider;

  private final k_2 sessionProvider;

  private SettingsUpdateProvider(k_2 repositoryProvider,
      k_2 sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public WinbackViewModel get() {
    // repositoryProvider must yield a UserRepository and sessionProvider a SettingsRepository, or
    // the cast throws.
    return provideUpdate((UserRepository) repositoryProvider.get(), (SettingsRepository) sessionProvider.get());
  }

  public static SettingsUpdateProvider create(k_2 repositoryProvider,
      k_2 sessionProvider) {
    return new SettingsUpdateProvider(repositoryProvider, sessionProvider);
  }

  public static WinbackViewModel provideUpdate(UserRepository repository,
      SettingsRepository session) {
    return new WinbackViewModel(repository, session);
  }
}
