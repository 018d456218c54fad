package app.hallow.android.utilities;

import app.hallow.android.repositories.NotificationTokenRepository;

import y30.k_2;

public final class ScreenPresenterFactory implements y30.e_2 {
  private final k_2 prayerRepositoryProvider;

  private final k_2 trackerProvider;

  private ScreenPresenterFactory(k_2 prayerRepositoryProvider,
      k_2 trackerProvider) {
    this.prayerRepositoryProvider = prayerRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PushTokenRegistrar get() {
    // Resolves both providers per call; prayerRepositoryProvider must yield a
    // NotificationTokenRepository and trackerProvider an EventTracker, else the cast throws.
    return newInstance((NotificationTokenRepository) prayerRepositoryProvider.get(), (EventTracker) trackerProvider.get());
  }

  public static ScreenPresenterFactory create(
      k_2 prayerRepositoryProvider,
      k_2 trackerProvider) {
    return new ScreenPresenterFactory(prayerRepositoryProvider, trackerProvider);
  }

  /**
   * Builds without providers, for callers that already hold both dependencies.
   */
  public static PushTokenRegistrar newInstance(
      NotificationTokenRepository notificationTokenRepository, EventTracker eventTracker) {
    return new PushTokenRegistrar(notificationTokenRepository, eventTracker);
  }
}
