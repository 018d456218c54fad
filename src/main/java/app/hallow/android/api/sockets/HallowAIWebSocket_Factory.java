/*
 * Supplies HallowAIWebSocket instances from four providers: an application CoroutineScope, an
 * OkHttpClient, the SessionStore and the UserRepository. create() captures the providers. Each
 * get() pulls one value from every provider and passes them through newInstance to the
 * constructor. Nothing is cached here, so every get() yields a new socket object.
 */
package app.hallow.android.api.sockets;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.repositories.SessionStore;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HallowAIWebSocket_Factory implements Factory<HallowAIWebSocket> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SessionStore> settingsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private HallowAIWebSocket_Factory(Provider<CoroutineScope> appScopeProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionStore> settingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appScopeProvider = appScopeProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public HallowAIWebSocket get() {
    // Providers are read in constructor order: scope, client, session store, then user repository.
    // Any scoping or caching of those values is decided by the providers, not by this factory.
    return newInstance(appScopeProvider.get(), okHttpClientProvider.get(), settingsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static HallowAIWebSocket_Factory create(Provider<CoroutineScope> appScopeProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SessionStore> settingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new HallowAIWebSocket_Factory(appScopeProvider, okHttpClientProvider, settingsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold the four
   * dependencies.
   */
  public static HallowAIWebSocket newInstance(CoroutineScope appScope, OkHttpClient okHttpClient,
      SessionStore settingsRepository, UserRepository userRepository) {
    return new HallowAIWebSocket(appScope, okHttpClient, settingsRepository, userRepository);
  }
}
