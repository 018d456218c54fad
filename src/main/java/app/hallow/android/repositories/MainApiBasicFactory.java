/*
 * Supplies IlloRepository instances backed by the MainApi. Each get() resolves the api provider
 * and constructs a new repository via newInstance, which can also be called directly with an
 * existing MainApi.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainApiBasicFactory implements Factory<IlloRepository> {
  private final Provider<MainApi> apiProvider;

  private MainApiBasicFactory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public IlloRepository get() {
    return newInstance(apiProvider.get());
  }

  public static MainApiBasicFactory create(Provider<MainApi> apiProvider) {
    return new MainApiBasicFactory(apiProvider);
  }

  public static IlloRepository newInstance(MainApi api) {
    return new IlloRepository(api);
  }
}
