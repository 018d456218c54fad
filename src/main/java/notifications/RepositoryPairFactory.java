/*
 * Dagger factory for NotificationsViewModel. Each get() resolves the user and notification
 * repository providers, casts them and passes them to newInstance, which constructs a new view
 * model.
 */
package notifications;

import app.hallow.android.repositories.NotificationRepository;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryPairFactory implements Factory {
  private final Provider userRepositoryProvider;

  private final Provider notificationRepositoryProvider;

  /**
   * Private; build it through create, which takes the user repository provider first and the
   * notification one second.
   */
  private RepositoryPairFactory(Provider userRepositoryProvider, Provider notificationRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  public static RepositoryPairFactory create(Provider userRepositoryProvider, Provider notificationRepositoryProvider) {
    return new RepositoryPairFactory(userRepositoryProvider, notificationRepositoryProvider);
  }

  public static NotificationsViewModel newInstance(UserRepository userRepository,
      NotificationRepository notificationRepository) {
    return new NotificationsViewModel(userRepository, notificationRepository);
  }

  @Override
  public NotificationsViewModel get() {
    // The casts fail with ClassCastException if a provider yields another type.
    return newInstance((UserRepository) userRepositoryProvider.get(),
        (NotificationRepository) notificationRepositoryProvider.get());
  }
}
