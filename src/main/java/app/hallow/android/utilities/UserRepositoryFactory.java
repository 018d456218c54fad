package app.hallow.android.utilities;

import app.hallow.android.repositories.SubscriptionRepository;

import y30.k_2;

public final class UserRepositoryFactory implements y30.e_2 {
  private final k_2 authApiProvider;

  private UserRepositoryFactory(k_2 authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  @Override
  public SubscriptionHelper get() {
    return newInstance((SubscriptionRepository) authApiProvider.get());
  }

  /**
   * Each call reads the provider again and builds a new SubscriptionHelper; a value that isn't a
   * SubscriptionRepository makes the cast throw.
   */
  public static UserRepositoryFactory create(k_2 authApiProvider) {
    return new UserRepositoryFactory(authApiProvider);
  }

  public static SubscriptionHelper newInstance(SubscriptionRepository subscriptionRepository) {
    return new SubscriptionHelper(subscriptionRepository);
  }
}
