/*
 * Builds NotificationRepository objects around the MainApi. Each get() resolves the api provider
 * and constructs a new repository via newInstance, which callers already holding a MainApi can
 * call directly.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainApiSingleFactory implements Factory<NotificationRepository> {
  private final Provider<MainApi> apiProvider;

  private MainApiSingleFactory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NotificationRepository get() {
    return newInstance(apiProvider.get());
  }

  public static MainApiSingleFactory create(Provider<MainApi> apiProvider) {
    return new MainApiSingleFactory(apiProvider);
  }

  public static NotificationRepository newInstance(MainApi api) {
    return new NotificationRepository(api);
  }
}
