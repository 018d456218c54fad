package app.hallow.android.repositories;

import app.hallow.android.api.WelnetorApi;
import app.hallow.android.api.MainApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a WelnetorRepository, which needs both the MainApi and the WelnetorApi. Each
 * get() constructs a new one.
 */
public final class MainWelnetorApiFactory implements Factory<WelnetorRepository> {
  private final Provider<MainApi> apiProvider;

  private final Provider<WelnetorApi> welnetorApiProvider;

  private MainWelnetorApiFactory(Provider<MainApi> apiProvider,
      Provider<WelnetorApi> welnetorApiProvider) {
    this.apiProvider = apiProvider;
    this.welnetorApiProvider = welnetorApiProvider;
  }

  @Override
  public WelnetorRepository get() {
    return newInstance(apiProvider.get(), welnetorApiProvider.get());
  }

  public static MainWelnetorApiFactory create(Provider<MainApi> apiProvider,
      Provider<WelnetorApi> welnetorApiProvider) {
    return new MainWelnetorApiFactory(apiProvider, welnetorApiProvider);
  }

  /**
   * Argument order follows the WelnetorRepository constructor: MainApi first, then
   * WelnetorApi.
   */
  public static WelnetorRepository newInstance(MainApi api, WelnetorApi welnetorApi) {
    return new WelnetorRepository(api, welnetorApi);
  }
}
