/*
 * Produces TriviaRepository objects on top of the MainApi. create() captures the api provider, and
 * each get() resolves it and constructs a new repository through newInstance, which callers
 * already holding a MainApi can also use.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainApiDependentFactory implements Factory<TriviaRepository> {
  private final Provider<MainApi> apiProvider;

  private MainApiDependentFactory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TriviaRepository get() {
    return newInstance(apiProvider.get());
  }

  public static MainApiDependentFactory create(Provider<MainApi> apiProvider) {
    return new MainApiDependentFactory(apiProvider);
  }

  public static TriviaRepository newInstance(MainApi api) {
    return new TriviaRepository(api);
  }
}
