/*
 * Builds CalendarRepository objects around the MainApi. create() stores the api provider, and each
 * get() resolves it and constructs a fresh repository through newInstance, which also serves
 * callers that already hold a MainApi.
 */
package app.hallow.android.repositories;

import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainApiProviderFactory implements Factory<CalendarRepository> {
  private final Provider<MainApi> apiProvider;

  private MainApiProviderFactory(Provider<MainApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CalendarRepository get() {
    return newInstance(apiProvider.get());
  }

  public static MainApiProviderFactory create(Provider<MainApi> apiProvider) {
    return new MainApiProviderFactory(apiProvider);
  }

  public static CalendarRepository newInstance(MainApi api) {
    return new CalendarRepository(api);
  }
}
