/*
 * Produces a new ConnectivityChecker on each get from the Application read from
 * applicationProvider. create wraps the provider and newInstance does the construction, so get is
 * only a provider read plus a cast to Application.
 */
package app.hallow.android.utilities;

import android.app.Application;

import dagger.internal.Provider;

public final class AppContextFactory implements dagger.internal.Factory {
  private final Provider applicationProvider;

  private AppContextFactory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityChecker get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static AppContextFactory create(Provider applicationProvider) {
    return new AppContextFactory(applicationProvider);
  }

  public static ConnectivityChecker newInstance(Application application) {
    return new ConnectivityChecker(application);
  }
}
