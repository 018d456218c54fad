package notifications;

import app.hallow.android.repositories.NotificationRepository;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds NotificationsViewModel; the first provider must yield a UserRepository and the second a
 * NotificationRepository.
 */
public final class RepositoryPairFactory implements Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  private RepositoryPairFactory(Provider firstProvider, Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static RepositoryPairFactory create(Provider firstProvider, Provider secondProvider) {
    return new RepositoryPairFactory(firstProvider, secondProvider);
  }

  public static NotificationsViewModel newInstance(UserRepository userRepository,
      NotificationRepository notificationRepository) {
    return new NotificationsViewModel(userRepository, notificationRepository);
  }

  @Override
  public NotificationsViewModel get() {
    // Swapping the providers in create fails here with ClassCastException; each call makes a new
    // view model.
    return newInstance((UserRepository) firstProvider.get(),
        (NotificationRepository) secondProvider.get());
  }
}
