/*
 * Creates a SubscriptionOptionSelector on each get from a UserRepository, a SubscriptionRepository
 * and a DispatcherProvider, read from the three providers in that order and cast. create wraps the
 * providers through the private constructor, and newInstance passes the values on unchanged.
 */
package app.hallow.android.utilities;

import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Provider;

public final class SyncWorkerFactory implements dagger.internal.Factory {
  private final Provider settingsRepositoryProvider;

  /**
   * Must yield a SubscriptionRepository; get casts it to that type.
   */
  private final Provider authApiProvider;

  /**
   * Must yield the DispatcherProvider, which is passed last.
   */
  private final Provider configProvider;

  private SyncWorkerFactory(Provider settingsRepositoryProvider,
      Provider authApiProvider,
      Provider configProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.authApiProvider = authApiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SubscriptionOptionSelector get() {
    return newInstance((UserRepository) settingsRepositoryProvider.get(), (SubscriptionRepository) authApiProvider.get(), (DispatcherProvider) configProvider.get());
  }

  /**
   * Order must match the constructor's. All three are raw Provider, so a swap compiles and fails
   * only at the casts in get.
   */
  public static SyncWorkerFactory create(Provider settingsRepositoryProvider,
      Provider authApiProvider,
      Provider configProvider) {
    return new SyncWorkerFactory(settingsRepositoryProvider, authApiProvider, configProvider);
  }

  public static SubscriptionOptionSelector newInstance(UserRepository userRepository,
      SubscriptionRepository subscriptionRepository, DispatcherProvider dispatcherProvider) {
    return new SubscriptionOptionSelector(userRepository, subscriptionRepository, dispatcherProvider);
  }
}
