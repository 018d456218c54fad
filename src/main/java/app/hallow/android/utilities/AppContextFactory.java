package app.hallow.android.utilities;

import android.app.Application;

import y30.k_2;

public final class AppContextFactory implements y30.e_2 {
  private final k_2 applicationProvider;

  private AppContextFactory(k_2 applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityChecker get() {
    // Resolves the Application on every call and returns a new ConnectivityChecker; a
    // non-Application value makes the cast throw.
    return newInstance((Application) applicationProvider.get());
  }

  public static AppContextFactory create(k_2 applicationProvider) {
    return new AppContextFactory(applicationProvider);
  }

  public static ConnectivityChecker newInstance(Application application) {
    return new ConnectivityChecker(application);
  }
}
