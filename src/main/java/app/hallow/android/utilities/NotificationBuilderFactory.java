/*
 * Builds a DirectMessageNotifier on every get from five providers: a ChannelShortcutPublisher, a
 * UserRepository, a PushNotificationHelper, an IntegerHolder and a SessionStore. create hands the
 * providers to the private constructor. get reads each one in field order, casts it and passes the
 * results to newInstance, which forwards them unchanged to the DirectMessageNotifier constructor.
 * All five fields share the raw Provider type, so only the casts in get catch a mixed-up binding,
 * and they do so at runtime.
 */
package app.hallow.android.utilities;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Provider;

public final class NotificationBuilderFactory implements dagger.internal.Factory {
  private final Provider eventQueueProvider;

  private final Provider settingsRepositoryProvider;

  private final Provider reminderSchedulerProvider;

  /**
   * Its IntegerHolder is passed to DirectMessageNotifier as the dailyContentHolder argument.
   */
  private final Provider integerHolderProvider;

  private final Provider userRepositoryProvider;

  private NotificationBuilderFactory(Provider eventQueueProvider,
      Provider settingsRepositoryProvider,
      Provider reminderSchedulerProvider,
      Provider integerHolderProvider,
      Provider userRepositoryProvider) {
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
    // SessionStore.
    return newInstance((ChannelShortcutPublisher) eventQueueProvider.get(), (UserRepository) settingsRepositoryProvider.get(), (PushNotificationHelper) reminderSchedulerProvider.get(), (IntegerHolder) integerHolderProvider.get(), (SessionStore) userRepositoryProvider.get());
  }

  /**
   * Parameter order must match the private constructor's; a swap here still compiles and only
   * shows up as a ClassCastException in get.
   */
  public static NotificationBuilderFactory create(
      Provider eventQueueProvider,
      Provider settingsRepositoryProvider,
      Provider reminderSchedulerProvider,
      Provider integerHolderProvider,
      Provider userRepositoryProvider) {
    return new NotificationBuilderFactory(eventQueueProvider, settingsRepositoryProvider, reminderSchedulerProvider, integerHolderProvider, userRepositoryProvider);
  }

  /**
   * Argument order must match DirectMessageNotifier's constructor; UserRepository and
   * SessionStore are distinct types, so swapping them fails to compile.
   */
  public static DirectMessageNotifier newInstance(
      ChannelShortcutPublisher channelShortcutPublisher, UserRepository userRepository,
      PushNotificationHelper pushNotificationHelper, IntegerHolder dailyContentHolder,
      SessionStore settingsRepository) {
    return new DirectMessageNotifier(channelShortcutPublisher, userRepository, pushNotificationHelper, dailyContentHolder, settingsRepository);
  }
}
