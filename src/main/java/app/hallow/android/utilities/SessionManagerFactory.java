package app.hallow.android.utilities;

import android.app.Application;

import app.hallow.android.repositories.SettingsRepository;

import y30.k_2;

public final class SessionManagerFactory implements y30.e_2 {
  private final k_2 userRepositoryProvider;

  private final k_2 applicationProvider;

  private SessionManagerFactory(k_2 userRepositoryProvider,
      k_2 applicationProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ToastPresenter get() {
    // Every get() resolves both providers and returns a new ToastPresenter; the SettingsRepository
    // from userRepositoryProvider goes first, the Application second.
    return newInstance((SettingsRepository) userRepositoryProvider.get(), (Application) applicationProvider.get());
  }

  public static SessionManagerFactory create(k_2 userRepositoryProvider,
      k_2 applicationProvider) {
    return new SessionManagerFactory(userRepositoryProvider, applicationProvider);
  }

  public static ToastPresenter newInstance(SettingsRepository settingsRepository,
      Application application) {
    return new ToastPresenter(settingsRepository, application);
  }
}
