/*
 * Creates a PushNotificationHelper on each get from a lazily resolved context and an
 * EventRepository. create stores both providers. get wraps the context provider in
 * DoubleCheck.lazy and casts the other, and newInstance forwards them to the constructor in that
 * order.
 */
package app.hallow.android.utilities;

import app.hallow.android.repositories.EventRepository;

import dagger.internal.Provider;

public final class ReminderSchedulerFactory implements dagger.internal.Factory {
  /**
   * Never read here; DoubleCheck.lazy defers it until the helper first calls get on the Lazy, then
   * reuses that value.
   */
  private final Provider contextProvider;

  private final Provider notificationRepositoryProvider;

  private ReminderSchedulerFactory(Provider contextProvider,
      Provider notificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public PushNotificationHelper get() {
    // notificationRepositoryProvider must yield an EventRepository; contextProvider goes through
    // DoubleCheck.lazy unresolved. Each call builds a new PushNotificationHelper.
    return newInstance(dagger.internal.DoubleCheck.lazy(contextProvider), (EventRepository) notificationRepositoryProvider.get());
  }

  public static ReminderSchedulerFactory create(Provider contextProvider,
      Provider notificationRepositoryProvider) {
    return new ReminderSchedulerFactory(contextProvider, notificationRepositoryProvider);
  }

  public static PushNotificationHelper newInstance(dagger.Lazy context,
      EventRepository eventRepository) {
    return new PushNotificationHelper(context, eventRepository);
  }
}
