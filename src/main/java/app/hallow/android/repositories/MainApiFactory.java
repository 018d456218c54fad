/*
 * Supplies JournalRepository instances backed by the MainApi. get() resolves the api provider on
 * every call and hands it to newInstance, so each call returns a new repository.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainApiFactory implements Factory<JournalRepository> {
  private final Provider<MainApi> apiProvider;

  private MainApiFactory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public JournalRepository get() {
    return newInstance(apiProvider.get());
  }

  public static MainApiFactory create(Provider<MainApi> apiProvider) {
    return new MainApiFactory(apiProvider);
  }

  public static JournalRepository newInstance(MainApi api) {
    return new JournalRepository(api);
  }
}
