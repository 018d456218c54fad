/*
 * Builds a SubscriptionHelper on each get from the SubscriptionRepository read from
 * authApiProvider and cast. create wraps that provider and newInstance calls the constructor. No
 * instance is cached, so each call yields a new helper.
 */
package app.hallow.android.utilities;

import app.hallow.android.repositories.SubscriptionRepository;

import dagger.internal.Provider;

public final class UserRepositoryFactory implements dagger.internal.Factory {
  private final Provider authApiProvider;

  private UserRepositoryFactory(Provider authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  @Override
  public SubscriptionHelper get() {
    return newInstance((SubscriptionRepository) authApiProvider.get());
  }

  public static UserRepositoryFactory create(Provider authApiProvider) {
    return new UserRepositoryFactory(authApiProvider);
  }

  public static SubscriptionHelper newInstance(SubscriptionRepository subscriptionRepository) {
    return new SubscriptionHelper(subscriptionRepository);
  }
}
