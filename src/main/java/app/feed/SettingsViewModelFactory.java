package app.feed;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

public final class SettingsViewModelFactory implements e_2 {
  private final k_2 repositoryProvider;

  private final k_2 sessionProvider;

  private SettingsViewModelFactory(k_2 repositoryProvider,
      k_2 sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PrayerOptionsHandler get() {
    // No provider is called at this point. Each one is passed through d_2.b, and a fresh
    // PrayerOptionsHandler is returned on every call.
    return newInstance(d_2.b(repositoryProvider), d_2.b(sessionProvider));
  }

  public static SettingsViewModelFactory create(k_2 repositoryProvider,
      k_2 sessionProvider) {
    return new SettingsViewModelFactory(repositoryProvider, sessionProvider);
  }

  public static PrayerOptionsHandler newInstance(a_2 lazyRepository, a_2 lazySession) {
    return new PrayerOptionsHandler(lazyRepository, lazySession);
  }
}
