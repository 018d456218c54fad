package app.feed;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModelFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider sessionProvider;

  private SettingsViewModelFactory(Provider repositoryProvider,
      Provider sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PrayerOptionsHandler get() {
    // No provider is called at this point. Each one is passed through DoubleCheck.lazy, and a fresh
    // PrayerOptionsHandler is returned on every call.
    return newInstance(DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(sessionProvider));
  }

  public static SettingsViewModelFactory create(Provider repositoryProvider,
      Provider sessionProvider) {
    return new SettingsViewModelFactory(repositoryProvider, sessionProvider);
  }

  public static PrayerOptionsHandler newInstance(Lazy lazyRepository, Lazy lazySession) {
    return new PrayerOptionsHandler(lazyRepository, lazySession);
  }
}
