/*
 * Builds ModerationRepository objects from the MainApi and a CoroutineScope. create() keeps both
 * providers, and get() resolves them in that order on each call and constructs a new repository
 * through newInstance.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainApiCoroutineScopeFactory implements Factory<ModerationRepository> {
  private final Provider<MainApi> apiProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private MainApiCoroutineScopeFactory(Provider<MainApi> apiProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.apiProvider = apiProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ModerationRepository get() {
    // The scope comes from its provider, so repositories from repeated get() calls share a scope
    // only if that provider returns the same one.
    return newInstance(apiProvider.get(), coroutineScopeProvider.get());
  }

  public static MainApiCoroutineScopeFactory create(Provider<MainApi> apiProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new MainApiCoroutineScopeFactory(apiProvider, coroutineScopeProvider);
  }

  public static ModerationRepository newInstance(MainApi api, CoroutineScope coroutineScope) {
    return new ModerationRepository(api, coroutineScope);
  }
}
