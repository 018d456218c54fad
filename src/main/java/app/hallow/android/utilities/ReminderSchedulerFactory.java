package app.hallow.android.utilities;

import app.hallow.android.repositories.EventRepository;

import y30.k_2;

public final class ReminderSchedulerFactory implements y30.e_2 {
  private final k_2 contextProvider;

  private final k_2 notificationRepositoryProvider;

  private ReminderSchedulerFactory(k_2 contextProvider,
      k_2 notificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public PushNotificationHelper get() {
    // notificationRepositoryProvider must yield an EventRepository; contextProvider goes through
    // y30.d_2.b unresolved. Each call builds a new PushNotificationHelper.
    return newInstance(y30.d_2.b(contextProvider), (EventRepository) notificationRepositoryProvider.get());
  }

  public static ReminderSchedulerFactory create(k_2 contextProvider,
      k_2 notificationRepositoryProvider) {
    return new ReminderSchedulerFactory(contextProvider, notificationRepositoryProvider);
  }

  /**
   * Takes the context first and the repository second.
   */
  public static PushNotificationHelper newInstance(v30.a_2 context,
      EventRepository eventRepository) {
    return new PushNotificationHelper(context, eventRepository);
  }
}
