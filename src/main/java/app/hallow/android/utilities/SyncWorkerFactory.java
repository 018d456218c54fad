package app.hallow.android.utilities;

import app.hallow.android.repositories.SubscriptionRepository;
import app.hallow.android.repositories.UserRepository;

import y30.k_2;

public final class SyncWorkerFactory implements y30.e_2 {
  private final k_2 settingsRepositoryProvider;

  private final k_2 authApiProvider;

  private final k_2 configProvider;

  private SyncWorkerFactory(k_2 settingsRepositoryProvider,
      k_2 authApiProvider,
      k_2 configProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.authApiProvider = authApiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SubscriptionOptionSelector get() {
    // The casts fix the types: settingsRepositoryProvider gives a UserRepository, authApiProvider
    // a SubscriptionRepository, configProvider a DispatcherProvider. Each call yields a new
    // SubscriptionOptionSelector.
    return newInstance((UserRepository) settingsRepositoryProvider.get(), (SubscriptionRepository) authApiProvider.get(), (DispatcherProvider) configProvider.get());
  }

  public static SyncWorkerFactory create(k_2 settingsRepositoryProvider,
      k_2 authApiProvider,
      k_2 configProvider) {
    return new SyncWorkerFactory(settingsRepositoryProvider, authApiProvider, configProvider);
  }

  /**
   * Takes the same three dependencies without providers; order is user, subscription, dispatcher.
   */
  public static SubscriptionOptionSelector newInstance(UserRepository userRepository,
      SubscriptionRepository subscriptionRepository, DispatcherProvider dispatcherProvider) {
    return new SubscriptionOptionSelector(userRepository, subscriptionRepository, dispatcherProvider);
  }
}
