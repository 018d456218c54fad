package notifications;

import app.hallow.android.repositories.NotificationRepository;
import app.hallow.android.repositories.UserRepository;

import y30.e_2;
import y30.k_2;

/**
 * Builds NotificationsViewModel; the first provider must yield a UserRepository and the second a
 * NotificationRepository.
 */
public final class RepositoryPairFactory implements e_2 {
  private final k_2 firstProvider;

  private final k_2 secondProvider;

  private RepositoryPairFactory(k_2 firstProvider, k_2 secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static RepositoryPairFactory create(k_2 firstProvider, k_2 secondProvider) {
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
