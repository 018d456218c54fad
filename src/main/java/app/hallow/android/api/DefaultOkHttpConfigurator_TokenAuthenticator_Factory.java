/*
 * Creates DefaultOkHttpConfigurator.TokenAuthenticator instances. The session store is resolved at
 * once, while the auth repository provider is deferred through a Lazy.
 */
package app.hallow.android.api;

import app.hallow.android.repositories.SessionStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultOkHttpConfigurator_TokenAuthenticator_Factory implements Factory {
  private final Provider authRepositoryProvider;

  private final Provider settingsRepositoryProvider;

  private DefaultOkHttpConfigurator_TokenAuthenticator_Factory(
      Provider authRepositoryProvider, Provider settingsRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static DefaultOkHttpConfigurator_TokenAuthenticator_Factory create(
      Provider authRepositoryProvider, Provider settingsRepositoryProvider) {
    return new DefaultOkHttpConfigurator_TokenAuthenticator_Factory(authRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * This method takes a Lazy rather than a repository, so resolving the repository is left to the
   * holder of the Lazy.
   */
  public static DefaultOkHttpConfigurator.TokenAuthenticator newInstance(
      Lazy authRepository, SessionStore settingsRepository) {
    return new DefaultOkHttpConfigurator.TokenAuthenticator(authRepository, settingsRepository);
  }

  /**
   * DoubleCheck.lazy caches the first value it obtains, so later reads of that Lazy reuse it. Each
   * get call still makes a new Lazy and a new authenticator.
   */
  @Override
  public DefaultOkHttpConfigurator.TokenAuthenticator get() {
    // authRepositoryProvider is not resolved here. It is wrapped with DoubleCheck.lazy and passed as
    // the first argument, while the settings repository is fetched right away.
    return newInstance(DoubleCheck.lazy(authRepositoryProvider), (SessionStore) settingsRepositoryProvider.get());
  }
}
