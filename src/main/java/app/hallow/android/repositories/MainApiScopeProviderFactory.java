/*
 * Supplies DirectMessageRepository objects built from the MainApi and a CoroutineScope. Each get()
 * resolves both providers, api first, and constructs a new repository via newInstance.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainApiScopeProviderFactory implements Factory<DirectMessageRepository> {
  private final Provider<MainApi> apiProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private MainApiScopeProviderFactory(Provider<MainApi> apiProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.apiProvider = apiProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public DirectMessageRepository get() {
    // Each call returns a new repository. Whether repositories share one scope or one api object
    // is set by how the providers are scoped, not by this factory.
    return newInstance(apiProvider.get(), coroutineScopeProvider.get());
  }

  public static MainApiScopeProviderFactory create(Provider<MainApi> apiProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new MainApiScopeProviderFactory(apiProvider, coroutineScopeProvider);
  }

  public static DirectMessageRepository newInstance(MainApi api, CoroutineScope coroutineScope) {
    return new DirectMessageRepository(api, coroutineScope);
  }
}
