package app.hallow.android.utilities;

import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.repositories.UserRepository;

import y30.k_2;

public final class NotificationBuilderFactory implements y30.e_2 {
  private final k_2 eventQueueProvider;

  private final k_2 settingsRepositoryProvider;

  private final k_2 reminderSchedulerProvider;

  private final k_2 integerHolderProvider;

  private final k_2 userRepositoryProvider;

  /**
   * Constructor order matches the order in which get() passes the resolved values on.
   */
  private NotificationBuilderFactory(k_2 eventQueueProvider,
      k_2 settingsRepositoryProvider,
      k_2 reminderSchedulerProvider,
      k_2 integerHolderProvider,
      k_2 userRepositoryProvider) {
    this.eventQueueProvider = eventQueueProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.reminderSchedulerProvider = reminderSchedulerProvider;
    this.integerHolderProvider = integerHolderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DirectMessageNotifier get() {
    // The casts fix the types: eventQueueProvider yields a ChannelShortcutPublisher,
    // settingsRepositoryProvider a UserRepository, reminderSchedulerProvider a
    // PushNotificationHelper, integerHolderProvider an IntegerHolder, userRepositoryProvider a
    // SettingsRepository.
    return newInstance((ChannelShortcutPublisher) eventQueueProvider.get(), (UserRepository) settingsRepositoryProvider.get(), (PushNotificationHelper) reminderSchedulerProvider.get(), (IntegerHolder) integerHolderProvider.get(), (SettingsRepository) userRepositoryProvider.get());
  }

  public static NotificationBuilderFactory create(
      k_2 eventQueueProvider,
      k_2 settingsRepositoryProvider,
      k_2 reminderSchedulerProvider,
      k_2 integerHolderProvider,
      k_2 userRepositoryProvider) {
    return new NotificationBuilderFactory(eventQueueProvider, settingsRepositoryProvider, reminderSchedulerProvider, integerHolderProvider, userRepositoryProvider);
  }

  /**
   * Argument order must match DirectMessageNotifier's constructor; UserRepository and
   * SettingsRepository are distinct types, so swapping them fails to compile.
   */
  public static DirectMessageNotifier newInstance(
      ChannelShortcutPublisher channelShortcutPublisher, UserRepository userRepository,
      PushNotificationHelper pushNotificationHelper, IntegerHolder dailyContentHolder,
      SettingsRepository settingsRepository) {
    return new DirectMessageNotifier(channelShortcutPublisher, userRepository, pushNotificationHelper, dailyContentHolder, settingsRepository);
  }
}
