/*
 * Builds ToastPresenter instances for Dagger from a SessionStore and an Application held behind
 * two providers. create stores the providers, and get resolves them on each call and hands both to
 * newInstance, which calls the ToastPresenter constructor.
 */
package app.hallow.android.utilities;

import android.app.Application;

import app.hallow.android.repositories.SessionStore;

import dagger.internal.Provider;

public final class SessionManagerFactory implements dagger.internal.Factory {
  private final Provider userRepositoryProvider;

  private final Provider applicationProvider;

  /**
   * Private, so outside code obtains a factory through create.
   */
  private SessionManagerFactory(Provider userRepositoryProvider,
      Provider applicationProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ToastPresenter get() {
    // Every get() resolves both providers and returns a new ToastPresenter; the SessionStore
    // from userRepositoryProvider goes first, the Application second.
    return newInstance((SessionStore) userRepositoryProvider.get(), (Application) applicationProvider.get());
  }

  public static SessionManagerFactory create(Provider userRepositoryProvider,
      Provider applicationProvider) {
    return new SessionManagerFactory(userRepositoryProvider, applicationProvider);
  }

  /**
   * Skips the providers, so a caller already holding both objects can build one directly.
   */
  public static ToastPresenter newInstance(SessionStore settingsRepository,
      Application application) {
    return new ToastPresenter(settingsRepository, application);
  }
}
