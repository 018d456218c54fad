/*
 * Builds a PushTokenRegistrar on every get from a NotificationTokenRepository and an EventTracker,
 * each read from its provider and cast. create stores the providers through the private
 * constructor, and newInstance forwards them with the repository first.
 */
package app.hallow.android.utilities;

import app.hallow.android.repositories.NotificationTokenRepository;

import dagger.internal.Provider;

public final class ScreenPresenterFactory implements dagger.internal.Factory {
  /**
   * Must yield a NotificationTokenRepository; get casts it, so any other binding throws
   * ClassCastException.
   */
  private final Provider prayerRepositoryProvider;

  /**
   * Supplies the EventTracker passed as the second argument.
   */
  private final Provider trackerProvider;

  private ScreenPresenterFactory(Provider prayerRepositoryProvider,
      Provider trackerProvider) {
    this.prayerRepositoryProvider = prayerRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PushTokenRegistrar get() {
    return newInstance((NotificationTokenRepository) prayerRepositoryProvider.get(), (EventTracker) trackerProvider.get());
  }

  public static ScreenPresenterFactory create(
      Provider prayerRepositoryProvider,
      Provider trackerProvider) {
    return new ScreenPresenterFactory(prayerRepositoryProvider, trackerProvider);
  }

  public static PushTokenRegistrar newInstance(
      NotificationTokenRepository notificationTokenRepository, EventTracker eventTracker) {
    return new PushTokenRegistrar(notificationTokenRepository, eventTracker);
  }
}
